/*
 * Shows the current draw and a grid of offered coupons split into quarter, half and full types,
 * lets the user pick coupons, totals their price and submits them as a purchase transaction. On a
 * full load, loadDraw fetches the draw and only its success callback starts loadCoupons, because
 * every price summary reads the draw's prices. The checked radio button picks which type list
 * feeds the grid. selectedCoupons and the three per-type selected lists keep the picks across
 * coupon reloads and are read by calculateTotal and buildTransactionRequest. viewState with
 * updateViewState decides which panels are visible, and a successful purchase opens
 * ReserveCouponsFragment, then clears the selections and reloads.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.taketicket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.millipiyango.interfaces.MP_NavListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.mpi.model.MpiCoupon;
import com.garnofen.webapi.mpi.model.MpiCouponType;
import com.garnofen.webapi.mpi.model.MpiDraw;
import com.garnofen.webapi.mpi.model.MpiTransactionRequest;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TakeTicketFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * When true, updateRadioChecks checks the first type that has coupons (quarter, then half,
     * then full). refresh sets it back to true, while the refresh button sets it to false so the
     * current tab is kept.
     */
    private boolean             initialSelection    = true;

    /**
     * Passed to getMpiCoupons as the request size. Offered coupons are only added to a type list
     * while that list holds fewer than this many entries, carried-over selections included.
     */
    private int                 maxCoupons                  = 24;

    /**
     * Whichever of these three is checked tells the grid click handler and the remove-all button
     * which type list and which selected list to compare.
     */
    private RadioButton         quarterRadio;
    private RadioButton         halfRadio;
    private RadioButton         fullRadio;
    private RadioButton         takeTicketRadio;
    private TextView            quarterText;
    private TextView            halfText;
    private TextView            fullText;
    private TextView            dateText;
    private TextView            drawText;
    private TextView            emptyTicketText;
    private TextView            quarterPriceText;
    private TextView            halfPriceText;
    private TextView            fullPriceText;
    private TextView            quarterCountText;
    private TextView            halfCountText;
    private TextView            fullCountText;
    private TextView            totalPriceText;
    private ImageView           ticketImage;
    private RadioGroup          ticketTypeGroup;
    private LinearLayout        drawIntervalLayout;
    private LinearLayout        ticketPriceLayout;
    private LinearLayout        priceLayout;
    private View                bottomLayout;
    private View                topPanel;
    private Button              buyButton;
    private Button              removeAllButton;
    private View refreshLayout;
    private ImageView           refreshButton;
    private GridView            ticketGrid;
    /**
     * Label of the currently checked type, put into the empty-list message. It starts as
     * R.string.ceyrek and is changed in onCheckedChanged.
     */
    private String              typeName;
    /**
     * Visibility modes applied by updateViewState. HIDDEN shows only the draw-interval layout,
     * EMPTY shows the panels with the no-ticket message, and LIST adds the grid and refresh
     * controls.
     */
    private static final int    STATE_HIDDEN=0;
    private static final int    STATE_EMPTY=1;
    private static final int    STATE_LIST=2;
    private int                 viewState=STATE_HIDDEN;

    /**
     * Set in onAttach only when the host context implements MP_NavListener, otherwise it stays
     * null.
     */
    private MP_NavListener      navListener;

    /**
     * Draw from the latest successful getMpiDraw call. Its prices feed every summary and the
     * total, so calculateTotal, resetSelections and selectAllOfType need it to be non-null.
     */
    private MpiDraw             draw;

    /**
     * Coupons listed per type for the grid. loadCoupons replaces these lists and refills each one
     * with that type's current selections first, then with newly offered coupons.
     */
    private List<MpiCoupon>    quarterCoupons          = new ArrayList<>();
    private List<MpiCoupon>    halfCoupons             = new ArrayList<>();
    private List<MpiCoupon>    fullCoupons             = new ArrayList<>();
    /**
     * selectedCoupons holds every pick across all types and only drives the buy button's enabled
     * state. The three per-type lists hold the same picks split by type and drive the summaries,
     * the total and the purchase request, so both views must be changed together.
     */
    private List<MpiCoupon>    selectedCoupons         = new ArrayList<>();
    private List<MpiCoupon>    selectedQuarterCoupons  = new ArrayList<>();
    private List<MpiCoupon>    selectedHalfCoupons     = new ArrayList<>();
    private List<MpiCoupon>    selectedFullCoupons     = new ArrayList<>();

    /**
     * 0 means no pause was recorded. It is set in onPause() and checked and cleared in onResume().
     */
    private long pausedAt = 0;

    /**
     * Read from preferences in onCreate, which runs before onCreateView, so bindViews can already
     * decide whether the tab group is shown.
     */
    private boolean sharedCouponEnabled;

    /**
     * Also used as the NewRelic interaction name in onCreate.
     */
    protected static final String TAG = TakeTicketFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
        sharedCouponEnabled = preferences.getBoolean("mpi_shared_coupon_enabled", false);
    }

    /**
     * Restores automatic type selection and reloads the draw, which in turn reloads the coupons.
     * The loading flag decides whether a progress dialog is shown for both requests.
     */
    public void refresh(boolean loading){
        initialSelection = true;
        loadDraw(loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the host activity exists, because loadDraw checks network
        // state through the activity.
        refresh(true);
    }

    /**
     * Looks up every view from the inflated layout and wires click and checked-change listeners to
     * this fragment. The buy button starts disabled until updatePriceView sees a selection. The
     * tabs group is shown only when sharedCouponEnabled. Checking its shared_coupon item opens
     * LoginActivity with request 102 when there is no member token, or SharedCouponActivity with
     * request 101 otherwise, and onActivityResult handles both results.
     */
    private void bindViews(View view){
        typeName = getString(R.string.ceyrek);
        ticketGrid = (GridView) view.findViewById(R.id.grid_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        topPanel = view.findViewById(R.id.milli_piyango_top);
        bottomLayout = view.findViewById(R.id.bottom);
        drawIntervalLayout = (LinearLayout) view.findViewById(R.id.cekilis_arasi);

        emptyTicketText = (TextView)view.findViewById(R.id.empty_ticket_txt);
        // Starts with the R.string.ceyrek label because quarter is the default type until
        // onCheckedChanged sets typeName.
        emptyTicketText.setText(String.format(getString(R.string.mp_bilet_bulunmamaktadir), getString(R.string.ceyrek)));

        ticketImage = (ImageView)view.findViewById(R.id.bilet_img);
        dateText = (TextView)view.findViewById(R.id.date_txt);
        drawText = (TextView)view.findViewById(R.id.cekilis_txt);
        quarterText = (TextView)view.findViewById(R.id.ceyrek_txt);
        halfText = (TextView)view.findViewById(R.id.yarim_txt);
        fullText = (TextView)view.findViewById(R.id.tam_txt);

        TextView drawList = (TextView)view.findViewById(R.id.draw_list_txt);
        drawList.setOnClickListener(this);

        ticketPriceLayout = (LinearLayout)view.findViewById(R.id.ticket_price_layout);
        quarterPriceText = (TextView)view.findViewById(R.id.quarter_price_txt);
        quarterCountText = (TextView)view.findViewById(R.id.ceyrek_count_txt);
        halfCountText = (TextView)view.findViewById(R.id.yarim_count_txt);
        fullCountText = (TextView)view.findViewById(R.id.tam_count_txt);
        halfPriceText = (TextView)view.findViewById(R.id.half_price_txt);
        fullPriceText = (TextView)view.findViewById(R.id.full_price_txt);
        totalPriceText = (TextView)view.findViewById(R.id.total_price_txt);
        buyButton = (Button)view.findViewById(R.id.satin_al_btn);
        buyButton.setOnClickListener(this);
        buyButton.setEnabled(false);
        priceLayout = (LinearLayout)view.findViewById(R.id.layout_4);

        ticketTypeGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
        ticketTypeGroup.setOnCheckedChangeListener(this);

        quarterRadio = (RadioButton)view.findViewById(R.id.ceyrek_rb);
        halfRadio = (RadioButton)view.findViewById(R.id.yarim_rb);
        fullRadio = (RadioButton)view.findViewById(R.id.tam_rb);
        refreshButton = (ImageView)view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        removeAllButton = (Button)view.findViewById(R.id.btn_remove_all);
        removeAllButton.setOnClickListener(this);


        RadioGroup tabs = (RadioGroup) view.findViewById(R.id.tabs);
        if (sharedCouponEnabled) {
            tabs.setVisibility(View.VISIBLE);
        } else {
            tabs.setVisibility(View.GONE);
        }
        tabs.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i==R.id.shared_coupon) {
                if (null == getMemberToken()){
                    startActivityForResult(new Intent(context, LoginActivity.class), 102);
                } else {
                    startActivityForResult(new Intent(context, SharedCouponActivity.class), 101);
                }
            }
        });
        takeTicketRadio = (RadioButton) view.findViewById(R.id.take_ticket);
    }

    /**
     * Fills the header from the draw. The image is loaded with Picasso only when its URL is
     * non-blank, otherwise the current image stays. Each type's price is formatted with
     * formatCurrency, put into its format string and rendered as HTML.
     */
    private void showDraw(MpiDraw draw){
        if (!EmptyUtils.isNullOrBlank(draw.getImageUrl())) {
            RequestCreator requestCreator =Picasso.get().load(draw.getImageUrl());
            requestCreator.placeholder(R.drawable.mp_default_bilet_gorseli);
            requestCreator.into(ticketImage);
        }
        // Concatenating with an empty string turns a null date or label into the text "null"
        // instead of throwing.
        dateText.setText("" + draw.getDrawDate());
        drawText.setText("" + draw.getLabel());
        quarterText.setText(Html.fromHtml(String.format(getString(R.string.ceyrek_tl), GarnofenTool.formatCurrency(draw.getQuarterPrice()))));
        halfText.setText(Html.fromHtml(String.format(getString(R.string.yarim_tl), GarnofenTool.formatCurrency(draw.getHalfPrice()))));
        fullText.setText(Html.fromHtml(String.format(getString(R.string.tam_tl), GarnofenTool.formatCurrency(draw.getFullPrice()))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bilet_al, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Fetches the current draw. Without network it shows the no-internet alert and returns without
     * making a request. Error code 1403 switches to STATE_HIDDEN, any other first error is shown
     * as an alert, and an empty or null error list does nothing.
     */
    private void loadDraw(final boolean loading){
        if(!Utility.isNetworkAvailable(activity)){
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        if(loading) showLoading();
        webApi.getMpiDraw().enqueue(new GarnofenCallback<BaseModel<MpiDraw>>() {
            @Override
            public void onDismissDialog() {
                // Dismisses without checking the loading flag, unlike loadCoupons, which only
                // dismisses when it was asked to show the dialog.
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<MpiDraw>> call, Response<BaseModel<MpiDraw>> response) {
                // A null response or body keeps the previous draw, so a later refresh can still
                // show and continue with the old one.
                if(response!=null && response.body()!=null){
                    draw = response.body().getData();
                }
                // isAdded stops view updates once the fragment has been removed while the call was
                // in flight. loadCoupons receives the same loading flag.
                if(TakeTicketFragment.this.isAdded() && draw != null){
                    showDraw(draw);
                    loadCoupons(loading);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<MpiDraw> response) {
                if(errorList!=null && errorList.size()>0){
                    GarnofenApiError error = errorList.get(0);
                    if("1403".equals(error.getCode())){
                        viewState=STATE_HIDDEN;
                        updateViewState();
                    }else{
                        showAlert(-1, error.getCode(), error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Grid adapter over one type's coupon list. Each cell is a CheckedTextView whose selected
     * state mirrors MpiCoupon.isSelected, and tapping a cell flips that flag and updates the
     * fragment's selection lists. The list is kept by reference, so selected flags changed here
     * are the same objects the fragment's lists hold.
     */
    class MilliPiyangoBiletleriAdapter extends BaseAdapter {

        private List<MpiCoupon> coupons;
        private LayoutInflater inflater;
        /**
         * Shared by getView and the click listener. The listener reassigns it from the tapped
         * cell's tag before using it.
         */
        private MpiCoupon currentCoupon;

        public MilliPiyangoBiletleriAdapter(Context context, List<MpiCoupon> list) {
            this.coupons = list;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of failing.
            return coupons==null?0:coupons.size();
        }

        @Override
        public MpiCoupon getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used: every position returns 0.
            return 0;
        }

        MpViewHolder holder;

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new cell gets its holder and click listener once, and recycled cells reuse both
            // through the view tag. This is why the listener reads the position from a tag instead
            // of capturing it.
            if(view==null){
                view = inflater.inflate(R.layout.custom_list_mpi_tickets, parent, false);
                holder = new MpViewHolder();
                holder.couponCheck = (CheckedTextView) view.findViewById(R.id.coupon_no);
                holder.couponCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // The position comes from the tag set on each bind, so a recycled cell
                        // acts on the coupon it currently shows.
                        int position = (int) clickedView.getTag();
                        currentCoupon = coupons.get(position);
                        // The coupon's flag is set to the opposite of the view's current selected
                        // state, before the view itself is flipped further down.
                        currentCoupon.setSelected(!clickedView.isSelected());

                        if(clickedView.isSelected()){
                            holder.couponCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mp_check, 0, 0, 0);
                            // Notifying the adapter makes getView repaint the cells from the
                            // coupons' flags.
                            notifyDataSetChanged();
                        }else{
                            holder.couponCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_milli_piyango_logo, 0, 0, 0);
                            notifyDataSetChanged();
                        }


                        // clickedView still carries its old selected state here, because it is flipped
                        // only further down. An unselected view therefore means the coupon was
                        // just chosen and must be added to selectedCoupons.
                        if(!clickedView.isSelected()){
                            selectedCoupons.add(currentCoupon);
                        }else{
                            selectedCoupons.remove(currentCoupon);
                        }
                        clickedView.setSelected(!clickedView.isSelected());
                        // onCouponToggled reads the coupon's new flag to add it to or remove it
                        // from its per-type list, then refreshes that summary and the total.
                        onCouponToggled(currentCoupon);

                        // The select-all button follows whichever type tab is checked, comparing
                        // that type's listed coupons with its selections.
                        if(quarterRadio.isChecked()){
                            updateSelectAllButton(quarterCoupons, selectedQuarterCoupons);
                        }else if(halfRadio.isChecked()){
                            updateSelectAllButton(halfCoupons, selectedHalfCoupons);
                        }else if(fullRadio.isChecked()){
                            updateSelectAllButton(fullCoupons, selectedFullCoupons);
                        }
                    }
                });

                view.setTag(holder);
            }else{
                holder = (MpViewHolder)view.getTag();
            }

            holder.couponCheck.setTag(position);
            currentCoupon = getItem(position);
            // Every bind repaints from the coupon's flag: selected cells get white text and the
            // check icon, the others the default color and the logo icon. This way a recycled cell
            // never keeps the look of a previous coupon.
            if(currentCoupon!=null){
                if(currentCoupon.isSelected()){
                    holder.couponCheck.setSelected(true);
                    holder.couponCheck.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.couponCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mp_check, 0, 0, 0);
                }else{
                    holder.couponCheck.setSelected(false);
                    holder.couponCheck.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft));
                    holder.couponCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_milli_piyango_logo, 0, 0, 0);

                }
                holder.couponCheck.setText(""+currentCoupon.getCouponNo());
            }else {
                // A null item only clears the selection and color and leaves the text and icon as
                // they were.
                holder.couponCheck.setSelected(false);
                holder.couponCheck.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft));

            }
            return view;
        }
    }

    /**
     * Caches a cell's CheckedTextView so recycled views skip findViewById.
     */
    private static class MpViewHolder{
        private CheckedTextView couponCheck;
    }

    /**
     * Requests up to maxCoupons offered coupons and rebuilds the three type lists. When offline it
     * shows an alert and stops. The lists are replaced before the call, so they stay empty until
     * the response arrives. Earlier selections are put back first so picks survive a reload.
     * Offered coupons are then added by type, skipping any whose coupon number matches a selection
     * and stopping each type at maxCoupons.
     */
    private void loadCoupons(final boolean loading){
        if(!Utility.isNetworkAvailable(activity)){
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        if(loading) showLoading();
        quarterCoupons = new ArrayList<>();
        halfCoupons = new ArrayList<>();
        fullCoupons = new ArrayList<>();

        webApi.getMpiCoupons(maxCoupons).enqueue(new GarnofenCallback<BaseModel<List<MpiCoupon>>>() {
            @Override
            public void onDismissDialog() {
                if(loading)dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<List<MpiCoupon>>> call, Response<BaseModel<List<MpiCoupon>>> response) {
                if(null == response || null==response.body()) return;
                List<MpiCoupon> offeredCoupons = response.body().getData();
                // Example: with 2 quarter coupons selected and 30 quarter coupons offered, one of
                // which matches a selection, the quarter list starts at 2 and gains 22 offered
                // coupons before reaching 24.
                quarterCoupons.addAll(selectedQuarterCoupons);
                halfCoupons.addAll(selectedHalfCoupons);
                fullCoupons.addAll(selectedFullCoupons);


                for(MpiCoupon coupon : offeredCoupons){
                    if(coupon.getCouponType()==MpiCouponType.QUARTER){
                        if(!containsCoupon(coupon, selectedQuarterCoupons) && quarterCoupons.size()<maxCoupons)
                            quarterCoupons.add(coupon);
                    }else if(coupon.getCouponType()==MpiCouponType.HALF){
                        if(!containsCoupon(coupon, selectedHalfCoupons) && halfCoupons.size()<maxCoupons)
                            halfCoupons.add(coupon);
                    }else if(coupon.getCouponType()==MpiCouponType.FULL){
                        if(!containsCoupon(coupon, selectedFullCoupons) && fullCoupons.size()<maxCoupons)
                            fullCoupons.add(coupon);
                    }
                }

                // The radio update runs on the UI thread. Checking a radio button fires
                // onCheckedChanged, which points the grid at the newly built lists.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Radio updates are skipped under the same isAdded()/isDetached() guard used in
                        // onCheckedChanged.
                        if(!TakeTicketFragment.this.isAdded() || TakeTicketFragment.this.isDetached()) return;
                        updateRadioChecks();
                    }
                });

                // The state comes from the size of the whole offered list across all types, not
                // from the checked type alone.
                if(offeredCoupons.size()!=0){
                    viewState=STATE_LIST;
                }else{
                    viewState=STATE_EMPTY;
                }
                updateViewState();
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<List<MpiCoupon>> response) {
                // A null or empty error list is ignored. Code 1404 shows the empty state, 1403
                // hides the panels, and any other code is shown as an alert.
                if(null==errorList) return;
                if(errorList.size()<=0) return;
                GarnofenApiError error = errorList.get(0);
                if("1404".equals(error.getCode())){
                    viewState=STATE_EMPTY;
                    updateViewState();
                }else if("1403".equals(error.getCode())){
                    viewState=STATE_HIDDEN;
                    updateViewState();
                }else{
                    showAlert(-1, error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Matches by coupon number rather than by equals on the coupon objects, and a null or empty
     * list gives false. The coupon passed in must have a non-null number, since equals is called
     * on it.
     */
    private boolean containsCoupon(MpiCoupon coupon, List<MpiCoupon> list){
        if(EmptyUtils.isEmptyCollection(list))return false;
        for(MpiCoupon item : list){
            if(coupon.getCouponNo().equals(item.getCouponNo()))return true;
        }
        return false;
    }

    /**
     * Builds a fresh adapter for the given list. A null or empty list returns early and leaves the
     * grid's previous adapter in place; the empty state hides the grid in that case.
     */
    private void showCoupons(List<MpiCoupon> coupons){
        if(coupons == null || coupons.size() == 0) return;

        MilliPiyangoBiletleriAdapter adapter = new MilliPiyangoBiletleriAdapter(activity,
                coupons);
        ticketGrid.setAdapter(adapter);
    }

    /**
     * On the initial selection it clears the group and checks the first type with coupons, quarter
     * then half then full, and leaves nothing checked if all are empty. Otherwise it clears the
     * group and re-checks the current type, because checking a button that is already checked
     * would not fire onCheckedChanged and the grid would keep the old lists.
     */
    private void updateRadioChecks(){
        if(initialSelection){
            ticketTypeGroup.clearCheck();
            if(EmptyUtils.isEmptyCollection(quarterCoupons)){
                if(!EmptyUtils.isEmptyCollection(halfCoupons)){
                    halfRadio.setChecked(true);
                }else if(!EmptyUtils.isEmptyCollection(fullCoupons)){
                    fullRadio.setChecked(true);
                }
            }else{
                quarterRadio.setChecked(true);
            }
        }else{
            if(quarterRadio.isChecked()){
                ticketTypeGroup.clearCheck();
                quarterRadio.setChecked(true);
            }else if(halfRadio.isChecked()){
                ticketTypeGroup.clearCheck();
                halfRadio.setChecked(true);
            }else if(fullRadio.isChecked()){
                ticketTypeGroup.clearCheck();
                fullRadio.setChecked(true);
            }
        }
    }

    /**
     * Turns the button into remove-all only when the type's list and its selections are both
     * non-empty and the same size. In that case refresh is also disabled. The tag set here is what
     * onClick reads to choose between clearing and selecting all. Example: 24 listed and 24
     * selected gives removeAll with refresh disabled, while 24 listed and 23 selected gives
     * selectAll with refresh enabled.
     */
    private void updateSelectAllButton(List<MpiCoupon> allCoupons, List<MpiCoupon> selectedCoupons){
        if(!EmptyUtils.isEmptyCollection(selectedCoupons) &&
                !EmptyUtils.isEmptyCollection(allCoupons) &&
                allCoupons.size()==selectedCoupons.size()){
            removeAllButton.setTag("removeAll");
            removeAllButton.setText(getString(R.string.hepsini_kaldir));
            refreshButton.setEnabled(false);
        }else{
            removeAllButton.setTag("selectAll");
            removeAllButton.setText(getString(R.string.hepsini_sec));
            refreshButton.setEnabled(true);
        }
    }

    /**
     * Hides the total row when the sum is zero and otherwise shows it with a TL suffix. The buy
     * button depends on selectedCoupons being non-empty, not on the total.
     */
    private void updatePriceView(){
        boolean selectedItemPresent =  selectedCoupons != null && selectedCoupons.size() != 0;
        if(calculateTotal().compareTo(BigDecimal.ZERO) == 0){
            priceLayout.setVisibility(View.GONE);
        }else{
            totalPriceText.setText(GarnofenTool.formatCurrency(calculateTotal()).concat(" TL"));
            priceLayout.setVisibility(View.VISIBLE);
        }
        buyButton.setEnabled(selectedItemPresent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if(!isAdded() || isDetached()) return;
        // A checked type shows its list or the empty state, updates typeName and refreshes the
        // select-all button. A cleared group reports no id, matches no case and only rewrites the
        // empty message.
        switch (checkedId){
            case R.id.ceyrek_rb:
                typeName = getString(R.string.ceyrek);
                if(!EmptyUtils.isEmptyCollection(quarterCoupons)){
                    showCoupons(quarterCoupons);
                    viewState=STATE_LIST;
                    updateViewState();
                }else {
                    viewState=STATE_EMPTY;
                    updateViewState();
                }
                updateSelectAllButton(quarterCoupons, selectedQuarterCoupons);
                break;
            case R.id.yarim_rb:
                typeName = getString(R.string.yarim);
                if(!EmptyUtils.isEmptyCollection(halfCoupons)){
                    showCoupons(halfCoupons);
                    viewState=STATE_LIST;
                    updateViewState();
                }else {
                    viewState=STATE_EMPTY;
                    updateViewState();
                }
                updateSelectAllButton(halfCoupons, selectedHalfCoupons);
                break;
            case R.id.tam_rb:
                typeName = getString(R.string.tam);
                if(!EmptyUtils.isEmptyCollection(fullCoupons)){
                    showCoupons(fullCoupons);
                    viewState=STATE_LIST;
                    updateViewState();
                }else {
                    viewState=STATE_EMPTY;
                    updateViewState();
                }
                updateSelectAllButton(fullCoupons, selectedFullCoupons);
                break;
        }
        emptyTicketText.setText(String.format(getString(R.string.mp_bilet_bulunmamaktadir), typeName));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.draw_list_txt:
                navListener.openDrawList();
                break;
            case R.id.satin_al_btn:
                purchaseTickets();
                break;
            case R.id.btn_remove_all:
                // Any tag other than selectAll clears the current type's selections, while
                // selectAll selects every listed coupon of that type. The button is then refreshed
                // for the checked type.
                if(EmptyUtils.isNullOrBlank(removeAllButton.getTag().toString())
                        || !removeAllButton.getTag().equals("selectAll")){
                    resetSelectedCoupons();
                }else{
                    selectAllOfType();
                }

                if (quarterRadio.isChecked()){
                    updateSelectAllButton(quarterCoupons, selectedQuarterCoupons);
                } else if(halfRadio.isChecked()){
                    updateSelectAllButton(halfCoupons, selectedHalfCoupons);
                } else if(fullRadio.isChecked()){
                    updateSelectAllButton(fullCoupons, selectedFullCoupons);
                }
                break;
            case R.id.btn_refresh:
                // Keeps the current tab instead of picking the first type with coupons again, and
                // reloads only the coupons, not the draw.
                initialSelection=false;
                loadCoupons(true);
                break;
        }
    }

    /**
     * Applies viewState to the panels, and STATE_EMPTY also rewrites the empty message with the
     * current typeName. Any other value leaves visibility unchanged.
     */
    private void updateViewState(){
        switch (viewState){
            case STATE_HIDDEN:
                emptyTicketText.setVisibility(View.GONE);
                drawIntervalLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                ticketTypeGroup.setVisibility(View.GONE);
                ticketPriceLayout.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                ticketGrid.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                emptyTicketText.setVisibility(View.VISIBLE);
                drawIntervalLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                emptyTicketText.setText(String.format(getString(R.string.mp_bilet_bulunmamaktadir), typeName));
                ticketTypeGroup.setVisibility(View.VISIBLE);
                ticketPriceLayout.setVisibility(View.VISIBLE);
                topPanel.setVisibility(View.VISIBLE);
                ticketGrid.setVisibility(View.GONE);
                break;
            case STATE_LIST:
                emptyTicketText.setVisibility(View.GONE);
                drawIntervalLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                ticketTypeGroup.setVisibility(View.VISIBLE);
                ticketPriceLayout.setVisibility(View.VISIBLE);
                topPanel.setVisibility(View.VISIBLE);
                ticketGrid.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends the per-type selections with the member token as a transaction, and stops with an
     * alert when offline. An auth error logs the member out and redirects to login with the Config
     * codes that onActivityResult checks. On success it either hides the panel for the exception
     * codes tested below, or opens ReserveCouponsFragment with the returned request under tReq and
     * the draw under mpiDraw.
     */
    private void purchaseTickets(){
        if(!Utility.isNetworkAvailable(activity)){
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        showLoading();
        webApi.createMpiTransaction(MemberManager.getInstance().getToken(), buildTransactionRequest()).enqueue(new GarnofenCallback<BaseModel<MpiTransactionRequest>>() {
            @Override
            public void onAuthError(int code, GarnofenApiError error) {
                MemberManager.getInstance().logout();
                redirectToLogin(Config.primaryRequestCode, Config.secondaryResultCode, false);
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<MpiTransactionRequest>> call, Response<BaseModel<MpiTransactionRequest>> response) {
                MpiTransactionRequest request = response.body().getData();
                // Codes other than MP 05-00-02 / MP 05-00-04 (or code 101) hide the purchase panel
                if(request.getExceptionInfo()!=null && request.getExceptionInfo().getCode()!=null && (!"MP 05-00-02".equals(request.getExceptionInfo().getCode()) && !"MP 05-00-04".equals(request.getExceptionInfo().getCode()) || "101".equals(request.getExceptionInfo().getCode()))){

                    // This branch is reached only when the exception info and its code are both
                    // non-null. A null code continues to the reservation screen.
                    viewState=STATE_HIDDEN;
                    updateViewState();
                    return;
                }
                // The new fragment gets the request returned by the server, not the one built by
                // buildTransactionRequest.
                Fragment fragment = new ReserveCouponsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("tReq", request);
                bundle.putParcelable("mpiDraw", draw);

                fragment.setArguments(bundle);
                ((BaseFragmentActivity)activity).addFragmentTagged(fragment, getString(R.string.milli_piyango_b), R.id.second_empty_fragment);
                // resetSelections empties all selection lists and summaries. resetSelectedCoupons
                // then clears the flag on the checked type's listed coupons and rebinds the grid.
                // refresh(false) reloads the draw and coupons without a dialog.
                resetSelections();
                resetSelectedCoupons();
                refresh(false);
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<MpiTransactionRequest> response) {
                if(errorList!=null && errorList.size()>0) {
                    GarnofenApiError error = errorList.get(0);
                    if (error.getCode().equals("1403")) {
                        viewState = STATE_HIDDEN;
                        updateViewState();
                    } else {
                        showAlert(-1, error.getCode(), error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Clears the selected flag on every listed coupon of one type, rebinds the grid to them,
     * removes that type's picks from selectedCoupons and resets its count and price text to the
     * plain label and a dash. The caller still has to replace the per-type selected list, as
     * resetSelectedCoupons does.
     */
    private void deselectType(List<MpiCoupon> all, List<MpiCoupon> selected, TextView typeCount, String ticketName, TextView priceTxt){
        typeCount.setText(ticketName);
        priceTxt.setText(" - ");
        for(MpiCoupon allCoupon : all){
            allCoupon.setSelected(false);
        }
        ticketGrid.setAdapter(new MilliPiyangoBiletleriAdapter(activity, all));
        selectedCoupons.removeAll(selected);
        updatePriceView();
    }

    /**
     * Clears only the checked type. With no type checked, nothing is deselected, but the price
     * view is still refreshed.
     */
    private void resetSelectedCoupons(){
        switch (ticketTypeGroup.getCheckedRadioButtonId()){
            case R.id.ceyrek_rb:
                deselectType(quarterCoupons, selectedQuarterCoupons, quarterCountText, getString(R.string.ceyrek), quarterPriceText);
                selectedQuarterCoupons = new ArrayList<>();
                break;
            case R.id.yarim_rb:
                deselectType(halfCoupons, selectedHalfCoupons, halfCountText, getString(R.string.yarim), halfPriceText);
                selectedHalfCoupons = new ArrayList<>();
                break;
            case R.id.tam_rb:
                deselectType(fullCoupons, selectedFullCoupons, fullCountText, getString(R.string.tam), fullPriceText);
                selectedFullCoupons = new ArrayList<>();
                break;
        }
        updatePriceView();
    }

    /**
     * Empties the combined and per-type selection lists and resets all three summaries to the
     * plain label and a dash. It reads draw prices, so draw must be non-null, which onResume
     * checks before calling. Coupon flags are not touched here.
     */
    private void resetSelections(){
        selectedCoupons = new ArrayList<>();
        selectedQuarterCoupons = new ArrayList<>();
        selectedHalfCoupons = new ArrayList<>();
        selectedFullCoupons = new ArrayList<>();

        updateTypeSummary(selectedQuarterCoupons, quarterCountText, R.string.ceyrek, quarterPriceText, draw.getQuarterPrice());
        updateTypeSummary(selectedHalfCoupons, halfCountText, R.string.yarim, halfPriceText, draw.getHalfPrice());
        updateTypeSummary(selectedFullCoupons, fullCountText, R.string.tam, fullPriceText, draw.getFullPrice());
        updatePriceView();
    }

    /**
     * Marks every coupon of a type selected and rebinds the grid to a copy of the list.
     * onCouponToggled appends each coupon to the per-type list as it goes, and selectAllOfType
     * replaces that list right after, so only the final contents matter. In selectedCoupons, the
     * type's previous picks are removed before all listed coupons are added.
     */
    private void setSelectedCoupons(List<MpiCoupon> allCoupons, List<MpiCoupon> selectedGroup){
        if(allCoupons == null || allCoupons.size() == 0) return;
        List<MpiCoupon> allCouponsList = new ArrayList<>();
        for(MpiCoupon coupon : allCoupons){
            coupon.setSelected(true);
            allCouponsList.add(coupon);
            onCouponToggled(coupon);
        }

        MilliPiyangoBiletleriAdapter adapter = new MilliPiyangoBiletleriAdapter(activity, allCouponsList);
        ticketGrid.setAdapter(adapter);
        selectedCoupons.removeAll(selectedGroup);
        selectedCoupons.addAll(allCoupons);
        updatePriceView();
    }

    /**
     * After setSelectedCoupons, the per-type list is rebuilt as exactly the listed coupons and its
     * summary is redrawn. For example, 24 listed quarter coupons give a count of 24 and a price of
     * 24 times the quarter price.
     */
    private void selectAllOfType(){
        switch (ticketTypeGroup.getCheckedRadioButtonId()){
            case R.id.ceyrek_rb:
                setSelectedCoupons(quarterCoupons, selectedQuarterCoupons);
                selectedQuarterCoupons = new ArrayList<>();
                selectedQuarterCoupons.addAll(quarterCoupons);
                updateTypeSummary(selectedQuarterCoupons, quarterCountText, R.string.ceyrek, quarterPriceText, draw.getQuarterPrice());
                break;
            case R.id.yarim_rb:
                setSelectedCoupons(halfCoupons, selectedHalfCoupons);
                selectedHalfCoupons = new ArrayList<>();
                selectedHalfCoupons.addAll(halfCoupons);
                updateTypeSummary(selectedHalfCoupons, halfCountText, R.string.yarim, halfPriceText, draw.getHalfPrice());
                break;
            case R.id.tam_rb:
                setSelectedCoupons(fullCoupons, selectedFullCoupons);
                selectedFullCoupons = new ArrayList<>();
                selectedFullCoupons.addAll(fullCoupons);
                updateTypeSummary(selectedFullCoupons, fullCountText, R.string.tam, fullPriceText, draw.getFullPrice());
                break;
        }
        updatePriceView();
    }

    /**
     * Builds the request from the per-type lists in quarter, half, full order rather than from
     * selectedCoupons, with forceTransaction set to false.
     */
    private MpiTransactionRequest buildTransactionRequest(){
        MpiTransactionRequest ticketRequest = new MpiTransactionRequest();
        ticketRequest.setForceTransaction(false);
        List<MpiCoupon> couponList = new ArrayList<>();
        couponList.addAll(selectedQuarterCoupons);
        couponList.addAll(selectedHalfCoupons);
        couponList.addAll(selectedFullCoupons);
        ticketRequest.setCouponList(couponList);
        return ticketRequest;
    }

    /**
     * Sums count times unit price for each type using the draw's prices, so draw must be non-null.
     * Example: 2 quarter coupons at 25, 1 half at 50 and no full ones give 2*25 + 1*50 + 0 = 100.
     */
    private BigDecimal calculateTotal(){
        BigDecimal total = new BigDecimal(0);
        total =total.add(
                BigDecimal.valueOf(selectedQuarterCoupons==null||selectedQuarterCoupons.size()==0?0:selectedQuarterCoupons.size()).multiply(draw.getQuarterPrice()));
        total=total.add(
                BigDecimal.valueOf(selectedHalfCoupons==null||selectedHalfCoupons.size()==0?0:selectedHalfCoupons.size()).multiply(draw.getHalfPrice()));
        total =  total.add(
                BigDecimal.valueOf(selectedFullCoupons==null||selectedFullCoupons.size()==0?0:selectedFullCoupons.size()).multiply(draw.getFullPrice()));
        return total;
    }

    /**
     * An empty or null list shows just the label and a dash. Otherwise the count goes before the
     * label and the price times the count is shown with TL; for example, 3 coupons at 25 show
     * formatCurrency(75) followed by TL.
     */
    private void updateTypeSummary(List<MpiCoupon> coupons, TextView countText, int labelId, TextView priceText, BigDecimal price){
        String total = coupons!=null && coupons.size()!=0? GarnofenTool.formatCurrency(price.multiply(BigDecimal.valueOf(coupons.size()))).concat(" TL") : " - ";
        String couponCount = coupons!=null && coupons.size()!=0?coupons.size()+" "+getString(labelId) : getString(labelId);
        priceText.setText(total);
        countText.setText(couponCount);
    }

    /**
     * Keeps the per-type list in step with a coupon's flag, which must already be set. It does
     * nothing without a draw, since the summaries need its prices. remove relies on equals, and a
     * coupon of any other type changes no list but still refreshes the total.
     */
    private void onCouponToggled(MpiCoupon coupon){
        if(draw==null || coupon==null) return;
        if(coupon.getCouponType()==MpiCouponType.QUARTER){
            if(coupon.isSelected())
                selectedQuarterCoupons.add(coupon);
            else
                selectedQuarterCoupons.remove(coupon);
            updateTypeSummary(selectedQuarterCoupons, quarterCountText, R.string.ceyrek, quarterPriceText, draw.getQuarterPrice());
        }else if(coupon.getCouponType()==MpiCouponType.HALF){
            if(coupon.isSelected())
                selectedHalfCoupons.add(coupon);
            else
                selectedHalfCoupons.remove(coupon);
            updateTypeSummary(selectedHalfCoupons, halfCountText, R.string.yarim, halfPriceText, draw.getHalfPrice());
        }else if(coupon.getCouponType()==MpiCouponType.FULL){
            if(coupon.isSelected())
                selectedFullCoupons.add(coupon);
            else
                selectedFullCoupons.remove(coupon);
            updateTypeSummary(selectedFullCoupons, fullCountText, R.string.tam, fullPriceText, draw.getFullPrice());
        }
        updatePriceView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.secondaryResultCode) {
                goBack(getView());
            }
        } else if (requestCode == 101){
            // navListener may be null when the host doesn't implement MP_NavListener.
            if (resultCode == Activity.RESULT_OK){
                if (null != navListener) navListener.openMyTickets();
            }
        } else if(requestCode == 102 && resultCode == 666) {
            startActivityForResult(new Intent(context, SharedCouponActivity.class), 101);
        }
    }


    @Override
    public void onPause() {
        // The time is stored before super.onPause() so onResume() can measure how long the screen was away.
        pausedAt = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("MilliPiyango-BiletAl");
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Reloads only when a pause was recorded and more than an hour has passed on the
        // elapsed-time clock, which keeps counting during sleep. Selections are cleared first only
        // when a draw exists, because resetSelections reads its prices.
        if (pausedAt!= 0 && elapsedRealtime - pausedAt > DateUtils.HOUR_IN_MILLIS){
            if (draw != null) {
                resetSelections();
                resetSelectedCoupons();
            }
            refresh(true);
        }
        pausedAt = 0;
        // Checked on every resume, so the tabs return to the take_ticket item after the shared
        // coupon screens close.
        takeTicketRadio.setChecked(true);
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        super.setRefreshListener(refreshListener);
        this.refreshListener = refreshListener;
        loadDraw(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements MP_NavListener gets draw-list and ticket-list
        // navigation from this fragment.
        if (context instanceof MP_NavListener){
            navListener = (MP_NavListener) context;
        }
    }
}
