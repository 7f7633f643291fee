/*
 * Shows the detail of one editor-prepared coupon and keeps its events updated from live data. On
 * each resume it starts the live socket service and registers as its callback. It then reads the
 * coupon id from the arguments and fetches the detail from the web API. A successful response is
 * stored in couponDetail, bound to the status area, amounts, buttons and event list, and used to
 * join one socket room per eligible event bid. Each event is also enriched with versions from the
 * injected bulletin service. Socket messages and a 30 second timer update the event adapter on the
 * UI thread, and onPause undoes the resume work. The play button copies the coupon into the shared
 * coupon manager singleton and switches tabs, and row clicks open live, match-center or sport
 * detail screens.
 */
package com.garnofen.ui.tabstack.editorcoupons.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.services.socket.GarnofenService;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.listeners.TabListener;
import com.garnofen.ui.tabstack.livescore.fragments.BasketballLiveMatchDetailFragment;
import com.garnofen.ui.tabstack.livescore.fragments.FootballLiveMatchDetailFragment;
import com.garnofen.ui.tabstack.mycoupons.activities.MatchCenterActivity;
import com.garnofen.utils.CouponUtils;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.view.coupon.BaseCouponItemClickListener;
import com.garnofen.view.coupon.CouponDetailEventAdapter;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.SpecialCoupon;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaSpecialCouponType;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailModel;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.utils.DeviceHelper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the socket callback so the service can deliver onMessage and onSocketEvent, and the
 * item click listener so the event adapter can report row taps through onItemClick2.
 */
public class N6EditorCouponDetailFragmentV2 extends BaseTabFragment implements GarnofenService.GarnofenServiceCallback, Injectable,BaseCouponItemClickListener {

    /**
     * Also passed to NewRelic in onCreate as the interaction name.
     */
    protected static final String TAG = N6EditorCouponDetailFragmentV2.class.getSimpleName();

    /**
     * Set only in onAttach, when the host Context implements TabListener; it stays null otherwise,
     * and both tab switches and live-event opening are then skipped.
     */
    private TabListener tabListener;

    protected TextView couponStatusText;
    protected TextView amountText;
    protected TextView multiplyText;
    protected TextView systemText;
    protected TextView totalOddText;
    protected TextView couponNoText;
    protected LinearLayout tableRowLayout;
    protected RelativeLayout couponStatusLayout;
    protected TextView maxWinText;
    protected TextView maxWinDescText;
    protected View removeView;
    protected View lineView;
    protected Button shareButton;
    protected Button playButton;
    protected Button cancelButton;
    protected LinearLayout watchLayout;
    protected ToggleButton watchToggle;
    protected ImageButton shareViaButton;
    protected RecyclerView eventsRecycler;

    private TableLayout tableLayout;
    /**
     * Null until the first successful response and replaced on every later success. bindStatus,
     * bindAmounts, getSocketRoomNames and setupEventList return or skip while it is null, and
     * updatePlayButton hides the button.
     */
    protected CouponDetailModel couponDetail;

    /**
     * Sent as the reference id of the submitted coupon and used for the detail request; -1 marks a
     * missing argument key.
     */
    private int editorCouponId;

    /**
     * Holds the most recent detail request so that a new load or onPause can cancel it.
     */
    private Call<BaseModel<CouponDetailModel>> couponDetailCall;

    /**
     * Package-private so the members injector in this package can assign it. onSuccess and
     * onItemClick2 dereference it without a null check, so injection must happen before a detail
     * response or row click.
     */
    BultenService bultenService;
    /**
     * Rebuilt by setupEventList on every bind. onMessage and the refresh timer null-check it, and
     * onDestroy cancels its subscription.
     */
    protected CouponDetailEventAdapter eventAdapter;

    /**
     * Created in onResume and cancelled in onPause, so at most one refresh schedule runs per
     * resumed period.
     */
    private Timer refreshTimer;

    private View detailView;
    /**
     * Starts true and is set to false by bindStatus once a detail has been bound while the
     * fragment is attached.
     */
    protected boolean initialLoad = true;

    /**
     * When getArguments() is null, editorCouponId keeps its current value (0 on first use). A missing key
     * gives -1, which is the only value the play handler rejects.
     */
    private void readEditorCouponId() {
        if (getArguments() != null) {
            editorCouponId = getArguments().getInt("editorCouponId", -1);
        }
    }


    /**
     * Builds a coupon tagged as IddaaPrepared with reference id editorCouponId. It uses the
     * detail's multiply, coupon type, events and system, passes null as the fifth argument, and
     * hands the result to the singleton coupon manager. Requires couponDetail to be non-null,
     * because it is dereferenced without a check.
     */
    private void submitEditorCoupon() {
        SpecialCoupon specialCoupon = new SpecialCoupon();
        specialCoupon.setReferenceId(editorCouponId);
        specialCoupon.setType(IddaaSpecialCouponType.IddaaPrepared);

        IddaaCouponV2 coupon = CouponUtils.createCoupon(
                Integer.valueOf(couponDetail.getMultiply()),
                couponDetail.getCouponType(),
                couponDetail.getEvents(),
                couponDetail.getSystem(),
                null,
                specialCoupon
        );
        IddaaCouponManagerV2.getInstance().setCoupon(coupon);

        // The coupon has already been set in the manager at this point. Without a listener, only
        // the tab switch is replaced by the error message.
        if (tabListener != null) {
            tabListener.switchToTab(2);
        }else{
            showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
        }
    }


    /**
     * Any request still in flight is cancelled first, so an older response cannot overwrite a
     * newer one. This runs on onResume() and again whenever the socket reports "reconnecting".
     */
    private void loadCouponDetail() {
        if(couponDetailCall !=null){
            couponDetailCall.cancel();
        }
        showProgress();
        couponDetailCall = GarnofenApplication.getInstance().getWebApi().getCoupon(editorCouponId);
        couponDetailCall.enqueue(new GarnofenCallback<BaseModel<CouponDetailModel>>(){
            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onFail(Call<BaseModel<CouponDetailModel>> call, Throwable t) {
                showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel<CouponDetailModel>> successCall, Response<BaseModel<CouponDetailModel>> response) {
                // A missing response, body or data payload is reported the same way as a transport
                // failure, and nothing is bound.
                if (response == null || response.body() == null || response.body().getData() == null){
                    showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                }else{
                    // The response can arrive after the fragment is gone, so views are touched
                    // only while isAdded() is true and isDetached() is false.
                    if (isAdded() && !isDetached()) {
                        // The detail container is made visible only once usable data is present.
                        detailView.setVisibility(View.VISIBLE);
                        couponDetail = response.body().getData();
                        bindCouponDetail();
                        // getSocketRoomNames cannot return null here because couponDetail was just
                        // set. An empty bid list still reaches joinSocketRooms, which broadcasts
                        // it.
                        joinSocketRooms(getSocketRoomNames());
                        // A provider id of 0 disables the button. bindCouponDetail ran first and
                        // only changes the button's visibility and listener, not its enabled
                        // state.
                        if (couponDetail.getCbsProviderId() == 0) {
                            playButton.setEnabled(false);
                        }
                        // Copy bulletin versions onto the coupon events that are still in the bulletin
                        for(CouponDetailEventModel event : couponDetail.getEvents()){
                            // When the bulletin service returns null for a code, the event keeps
                            // its current values and isInBultenData is not set here.
                            ProgramEventV2 data = bultenService.getEvent(event.getCode());
                            if(data!=null){
                                event.setInBultenData(true);
                                event.setLeagueCode(data.getLeagueCode());
                                event.setBettingPhase(data.getBettingPhase());
                                event.setEventVersion(data.getEventVersion());
                                // The market version comes from the regular or the special
                                // outcome-group map, keyed by marketId, depending on
                                // isMarketSpecial. A missing key leaves the version unchanged.
                                if(!event.isMarketSpecial()){
                                    BaseOutcomeGroupAndSpecialMarket m = data.getOutcomeGroups().get(event.getMarketId());
                                    if(m!=null){
                                        event.setMarketVersion(m.getMarketVersion());
                                    }
                                }else{
                                    BaseOutcomeGroupAndSpecialMarket m = data.getSpecialOutcomeGroups().get(event.getMarketId());
                                    if(m!=null){
                                        event.setMarketVersion(m.getMarketVersion());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> list, BaseModel<CouponDetailModel> data) {
                // Server-side error lists are handled only while the fragment is attached,
                // matching the guard in onSuccess.
                if (isAdded() && !isDetached()) {
                    handleApiErrors(list, errorCode, false);
                }
            }
        });
    }

    /**
     * Chooses colors by the string resource id that getEditorStatusForView returns. For example,
     * R.string.kazandi gives a texas_green background, white status and amount texts, a white
     * line, and the R.string.kazanc description. The other three cases use
     * R.string.maksimum_kazanc_short, and only hemen_oyna makes the status text bold. Any other id
     * leaves the previous colors and description as they were.
     */
    private void applyStatusColors() {
        int statusForView = couponDetail.getEditorStatusForView();
        switch (statusForView) {
            case R.string.hemen_oyna: {
                applyStatusStyle(R.color.light_cyan, R.color.orange, R.color.casal, R.color.conch, getString(R.string.maksimum_kazanc_short));
                couponStatusText.setTypeface(null, Typeface.BOLD);
                break;
            }

            case R.string.bekliyor: {
                applyStatusStyle(R.color.casal, R.color.white, R.color.white, R.color.white, getString(R.string.maksimum_kazanc_short));
                break;
            }

            case R.string.kaybetti: {
                applyStatusStyle(R.color.conch, R.color.casal, R.color.casal, R.color.white, getString(R.string.maksimum_kazanc_short));
                break;
            }

            case R.string.kazandi: {
                applyStatusStyle(R.color.texas_green, R.color.white, R.color.white, R.color.white, getString(R.string.kazanc));
                break;
            }
        }
    }

    /**
     * The button is hidden when there is no detail, when isAllBetsActive is false, or when
     * hasContainsComplexEvent is true. Otherwise it is shown, and its listener ignores taps while
     * editorCouponId is -1.
     */
    private void updatePlayButton() {
        if (couponDetail == null || !couponDetail.isAllBetsActive() || couponDetail.hasContainsComplexEvent()) {
            // play button
            hidePlayButton();
        } else {
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(v -> {
                if (editorCouponId != -1) {
                    confirmAndSubmitCoupon();
                }
            });
        }
    }

    private void hideRemoveView() {
        removeView.setVisibility(View.GONE);
    }

    /**
     * When the manager's current coupon has zero events, the editor coupon is submitted at once.
     * Otherwise a confirmation dialog is shown first, and choosing the negative button leaves the
     * manager's coupon untouched. Requires the manager's getCoupon() to be non-null.
     */
    private void confirmAndSubmitCoupon() {
        if (IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size() == 0) {
            submitEditorCoupon();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.warning_delete_selections))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> {
                            submitEditorCoupon();
                            dialog.dismiss();
                        })
                .setNegativeButton(getString(R.string.vazgec),
                        (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        // show() runs only while attached; any exception it throws is printed and the dialog is
        // not shown.
        try {
            if (isAdded() && !isDetached()) {
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBasketballDetail(int bid) {
        addFragment(BasketballLiveMatchDetailFragment.newInstance(bid), true);
    }

    private void openFootballDetail(int bid) {
        addFragment(FootballLiveMatchDetailFragment.newInstance(bid), true);
    }

    /**
     * Returns the bids of events accepted by isEventValidForSocketV2 as room
     * names: an empty array when none qualify, and null when there is no detail or no event list.
     */
    protected String[] getSocketRoomNames() {
        List<String> bids = new ArrayList<>();
        if (couponDetail != null && couponDetail.getEvents() != null) {
            for (CouponDetailEventModel m : couponDetail.getEvents()) {
                if (m.isEventValidForSocketV2()) {
                    // A failure while reading one bid is printed and skips only that event, so the
                    // other rooms are still returned.
                    try {
                        bids.add(String.valueOf(m.getBid()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return bids.toArray(new String[bids.size()]);
        }
        return null;
    }

    /**
     * Hides the play button. INVISIBLE keeps its space, so the layout does not shift.
     */
    protected void hidePlayButton() {
        playButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds in a fixed order: status, amounts, buttons, hidden share-via button, then the event
     * list. With a null couponDetail, only the button and share-via steps have an effect, and the
     * play button is hidden.
     */
    public void bindCouponDetail() {
        bindStatus();

        bindAmounts();

        updateButtons();

        hideShareViaButton();

        setupEventList();
    }

    /**
     * Broadcasts a leave-all-rooms command. It is skipped when getActivity() is null or finishing.
     */
    public void leaveSocketRooms() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                Intent cmdIntent = new Intent(GarnofenService.ACTION_LEAVE_ALL_ROOMS_OP);
                getActivity().sendBroadcast(cmdIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cancel button and remove view are hidden on every bind, and updatePlayButton alone
     * decides whether play is visible.
     */
    public void updateButtons() {
        updatePlayButton();
        cancelButton.setVisibility(View.INVISIBLE);
        hideRemoveView();
    }

    public void bindAmounts() {
        // These are set as stored in the detail, without any formatting here.
        if (couponDetail != null) {
            amountText.setText(couponDetail.getAmount());
            multiplyText.setText(couponDetail.getMultiply());
            systemText.setText(couponDetail.getSystem());
            totalOddText.setText(couponDetail.getTotalOdd());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
    }

    /**
     * Returns without changes when there is no detail or the fragment is not attached, because
     * applyStatusColors needs a Context to resolve colors.
     */
    public void bindStatus() {
        if(couponDetail==null || !isAdded() || isDetached()){
            return;
        }
        initialLoad = false;
        maxWinText.setText(couponDetail.getShowingAmountForView());
        couponStatusText.setText(couponDetail.getEditorStatusForView());
        applyStatusColors();
        // The watch area is forced to GONE on every bind, as it is in onCreateView.
        watchLayout.setVisibility(View.GONE);
    }

    protected void setupEventList() {
        if (couponDetail != null) {
            // A new adapter is created on each bind with the flag false and the detail's provider
            // id, and this fragment receives its row clicks.
            eventAdapter = new CouponDetailEventAdapter(getContext(), false,couponDetail.getCbsProviderId());
            eventAdapter.setEvents(couponDetail.getEvents());
            eventAdapter.setItemClickListener(this);
            eventsRecycler.setAdapter(eventAdapter);
            // With no item animator, the frequent live updates redraw rows without change
            // animations.
            eventsRecycler.setItemAnimator(null);
        }
    }

    protected void hideShareViaButton() {
        shareViaButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(eventAdapter!=null){
            eventAdapter.cancelSubscription();
        }
    }

    @Override
    public void onMessage(LiveMessage msg) {
        // Socket callbacks can arrive off the main thread. Updates are posted to getActivity()'s UI thread
        // and dropped when the fragment or getActivity() is gone. Each payload is cast to the class its type
        // implies, and message types not listed are ignored.
        if(!isAdded() || isDetached() || getActivity()==null || getActivity().isFinishing())
            return;
        getActivity().runOnUiThread(()->{
            if (eventsRecycler == null || eventAdapter == null) {
                return;
            }

            final MessageType type = msg.getMessageType();
            if(type == null){
                return;
            }
            switch (type) {
                case NEW_MATCH: {
                    LiveScoreMatch m = (LiveScoreMatch) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyLiveMatch(m);
                    }
                    break;
                }

                case GOAL: {
                    EventScoreChange scoreChange = (EventScoreChange) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyScoreChange(scoreChange);
                    }
                    break;
                }

                case STATUS_CHANGE:{
                    final EventStatusChange statusChange = (EventStatusChange) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyStatusChange(statusChange);
                    }
                    break;
                }

                case SCORE_ADDED:
                case SCORE_UPDATE:{
                    EventScore scoreChange = (EventScore) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyEventScore(scoreChange);
                    }
                    break;
                }

                case BASKET:{
                    EventBasketScore scoreChange = (EventBasketScore) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyBasketScore(scoreChange);
                    }
                    break;
                }

                case TIME_CHANGE:{
                    EventTimeChange timeChange = (EventTimeChange) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyTimeChange(timeChange);
                    }
                    break;
                }

                case POSSIBLE_GOAL:{
                    EventPossibleGoal possibleGoal = (EventPossibleGoal) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyPossibleGoal(possibleGoal);
                    }
                    break;
                }

                case GOAL_CANCEL:{
                    EventGoalCancel goalCancel = (EventGoalCancel) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyGoalCancel(goalCancel);
                    }
                    break;
                }

                case START_TIME_CHANGE:{
                    MatchDateTime matchDateTime = (MatchDateTime) msg.getData();
                    if (eventAdapter != null) {
                        eventAdapter.applyMatchDateTime(matchDateTime);
                    }
                    break;
                }
            }
        });

    }

    @Override
    public void onSocketEvent(String s) {
        // Only "reconnecting", compared case-insensitively, triggers a reload, and only while
        // attached. A successful reload binds again and rejoins the rooms.
        if("reconnecting".equalsIgnoreCase(s) && isAdded() && !isDetached()) {
            loadCouponDetail();
        }
    }

    /**
     * Reverses onResume: a pending response can no longer bind while paused, the refresh timer
     * stops, all rooms are left, and socket callbacks stop arriving.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (couponDetailCall != null){
            couponDetailCall.cancel();
        }
        if(refreshTimer!=null){
            refreshTimer.cancel();
        }
        leaveSocketRooms();
        GarnofenService.removeCallback(this);
    }

    @Override
    public void onResume() {
        // GarnofenService is started with command flag 1 in the "args" bundle before this fragment
        // registers as its callback. Only then is the id read and the detail loaded.
        super.onResume();
        AnalyticsUtil.trackScreen("EditorKuponlari-Detay");
        Intent oScoreServiceIntent = new Intent(getContext(), GarnofenService.class);
        Bundle bundle = new Bundle();
        bundle.putInt(GarnofenService.FLAG_SERVICE_CMD, GarnofenService.FLAG_INIT_CONNECTION);
        oScoreServiceIntent.putExtra("args", bundle);
        getActivity().startService(oScoreServiceIntent);
        GarnofenService.addCallback(this);

        readEditorCouponId();
        loadCouponDetail();

        // After a 30 000 ms delay and then every 30 000 ms, the adapter is asked to observe its
        // events again on the UI thread. A new Timer is created on each onResume(), and onPause() cancels it.
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(getActivity()!=null) {
                    getActivity().runOnUiThread(() -> {
                        if (eventAdapter != null) {
                            eventAdapter.observeEvents();
                        }
                    });
                }
            }
        },30000,30000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the callback here as well as in onPause.
        GarnofenService.removeCallback(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TabListener) {
            this.tabListener = (TabListener) context;
        }
    }

    /**
     * Inflates the editor coupon layout and looks up the views. The watch toggle, watch layout,
     * share-via button and tableRow6 start hidden. The table gets 4 dp left, 0 top, 10 dp right
     * and 8 dp bottom padding, converted to pixels.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.coupon_detail_editor, container, false);
        setHeaderTexts(layout, -1, R.string.coupon_detail_b);

        couponStatusText = (TextView) layout.findViewById(R.id.kupon_durumu);
        amountText = (TextView) layout.findViewById(R.id.kupon_bedeli);
        multiplyText = (TextView) layout.findViewById(R.id.misli);
        systemText = (TextView) layout.findViewById(R.id.sistem);
        totalOddText = (TextView) layout.findViewById(R.id.toplam_oran);
        couponNoText = (TextView) layout.findViewById(R.id.kupon_no);
        couponStatusLayout = (RelativeLayout) layout.findViewById(R.id.kupon_durumu_layout);
        maxWinText = (TextView) layout.findViewById(R.id.maksimum_kazanc);
        tableRowLayout = (LinearLayout) layout.findViewById(R.id.tableRow6);
        lineView = layout.findViewById(R.id.line);
        maxWinDescText = (TextView) layout.findViewById(R.id.maksimum_kazanc_desc);
        removeView = layout.findViewById(R.id.remove);
        shareButton = (Button) layout.findViewById(R.id.share_btn);
        playButton = (Button) layout.findViewById(R.id.play);
        cancelButton = (Button) layout.findViewById(R.id.cancel);
        watchToggle = (ToggleButton) layout.findViewById(R.id.izle);
        watchLayout = (LinearLayout) layout.findViewById(R.id.izle_layout);
        shareViaButton = (ImageButton) layout.findViewById(R.id.share_via_btn);
        tableLayout = (TableLayout) layout.findViewById(R.id.table_layout);
        detailView = layout.findViewById(R.id.detail);
        eventsRecycler = (RecyclerView) layout.findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        eventsRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        eventsRecycler.addItemDecoration(decoration);
        watchToggle.setVisibility(View.GONE);
        watchLayout.setVisibility(View.GONE);
        shareViaButton.setVisibility(View.GONE);
        tableRowLayout.setVisibility(View.GONE);
        tableLayout.setPadding(DeviceHelper.dpToPx(4.0F), 0, DeviceHelper.dpToPx(10.0F), DeviceHelper.dpToPx(8.0F));
        return layout;
    }

    @Override
    public void clear(){

    }

    /**
     * The first color fills the status layout and the second colors the status text. The third
     * colors both the amount text and its description, and the fourth fills lineView's background.
     * The string becomes the description text. Requires getContext() to be non-null.
     */
    private void applyStatusStyle(int layoutBgColor, int couponDurumuTxtColor, int maxWinTxtColor, int tableRowBgColor, String maxWinDescTxt) {
        Context context = getContext();
        couponStatusLayout.setBackgroundColor(ContextCompat.getColor(context, layoutBgColor));
        maxWinText.setTextColor(ContextCompat.getColor(context, maxWinTxtColor));
        couponStatusText.setTextColor(ContextCompat.getColor(context, couponDurumuTxtColor));
        maxWinDescText.setTextColor(ContextCompat.getColor(context, maxWinTxtColor));
        maxWinDescText.setText(maxWinDescTxt);
        lineView.setBackgroundColor(ContextCompat.getColor(context, tableRowBgColor));
    }

    /**
     * Sends one broadcast carrying all room names as a string-array extra. A null array or a
     * missing or finishing activity skips it, while an empty array is still sent. A broadcast
     * exception is printed.
     */
    public void joinSocketRooms(String... roomNames) {
        if (getActivity() == null || getActivity().isFinishing() || roomNames == null) {
            return;
        }
        try {
            Intent cmdIntent = new Intent(GarnofenService.ACTION_JOIN_MULTI_ROOM_OP);
            cmdIntent.putExtra(GarnofenService.FLAG_MULTI_ROOMS, roomNames);
            getActivity().sendBroadcast(cmdIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick2(int position, CouponDetailEventModel event) {
        if(!Utility.isNetworkAvailable(getContext())){
            showError(-1, "", R.string.internet_yok);
            return;
        }
        if(couponDetail==null || couponDetail.getEvents()==null || couponDetail.getEvents().size()<=position){
            return;
        }
        CouponDetailEventModel e = couponDetail.getEvents().get(position);
        if(e==null){
            return;
        }
        // A started event opens as a live event only when the bulletin marks it live and it is not
        // finished or cancelled. Otherwise the click falls through to the sport-type routing
        // below.
        if(e.isStartedBultenData()) {
            ProgramEventV2 data = bultenService.getEvent(event.getCode());
            final boolean isLive = (data!=null && data.isLiveEvent());
            if (isLive && !e.isFinishedOrCancelled()) {
                if(tabListener != null) {
                    tabListener.openLiveEvent(e.getCode(), e.getEventType());
                }
                return;
            }
        }else{
            // A not-started event first tries the match center, then opens as a live event when it
            // is in the bulletin and not long-term.
            if (e.isEsportMatchCenterAvailable()) {
                MatchCenterActivity.start(getContext(), e.getBid());
                return;
            }
            if (e.isInBultenData() && !e.isLongTerm()) {
                if (tabListener != null) {
                    tabListener.openLiveEvent(e.getCode(), e.getEventType());
                }
                return;
            }
        }
        // Without a sport type or a non-empty type string, the click does nothing.
        if (e.getSportType() == null || TextUtils.isEmpty(e.getType())){
            return;
        }

        // Football routing is checked first. An event with sport type BASKETBALL but type "Live"
        // therefore opens the football detail. A type of "BasketballDuel" opens the basketball
        // detail, and any other combination does nothing.
        if(e.getSportType() == SportType.FOOTBALL ||
           "FootballDuel".equalsIgnoreCase(e.getType()) ||
           "Live".equalsIgnoreCase(e.getType())){
            openFootballDetail(e.getBid());
            return;
        }
        if(e.getSportType() == SportType.BASKETBALL ||  "BasketballDuel".equalsIgnoreCase(e.getType())) {
            openBasketballDetail(e.getBid());
        }
    }
}
