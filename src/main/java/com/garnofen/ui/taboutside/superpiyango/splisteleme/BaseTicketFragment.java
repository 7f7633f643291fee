/*
 * Base for the ticket tabs: each subclass supplies an empty-state text and a reloadTickets() that
 * calls fetchTickets() with its own coupon-result filter. fetchTickets() checks the network and
 * login, then asks the web API for draw infos, rebuilds the adapter and switches between the list
 * and the empty view. A tap on a row passes that draw's id and the last filter to the host
 * activity's MP_NavListener. Auth failures go through LoginHelper or a login screen with request
 * code 125, and the answer comes back through loginCallback or onActivityResult, both of which
 * replay the last filter.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnofen.api.LoginHelper;
import com.garnofen.helper.Utility;
import com.garnofen.listeners.RecyclerItemClickListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.millipiyango.adapters.MyTicketsAdapter;
import com.garnofen.ui.taboutside.millipiyango.interfaces.MP_NavListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiDrawInfo;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseTicketFragment extends BaseFragment {

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000; the L suffix keeps the product a long.
     */
    private static final long MAX_PAUSE_MS = 60 * 60 * 1000L;
    // Ticket Infos
    private List<MpiDrawInfo> drawInfos;

    // Ticket Adapter
    protected MyTicketsAdapter adapter;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private TextView alertText;
    private View emptyView;
    private MP_NavListener navListener;
    protected LinearLayoutManager layoutManager;
    /**
     * Filter of the latest fetchTickets() call that got past the network check; login retries and
     * row taps reuse it.
     */
    private MpiCouponResult couponResult;
    /**
     * Assigned from the parent fragment only on the offline path of fetchTickets().
     */
    protected TicketRefreshListener ticketRefreshListener;
    /**
     * elapsedRealtime() of the last onPause(), or 0 once onResume() has consumed it.
     */
    private long lastPauseTime = 0;


    protected abstract String getEmptyMessage();

    protected abstract void reloadTickets();


    private void updateEmptyMessage() {
        alertText.setText(getEmptyMessage());
    }

    /**
     * Positions map directly onto drawInfos because the adapter is built from that same list.
     * navListener stays null unless the host activity implements MP_NavListener.
     */
    private void onTicketClicked(int position) {
        MpiDrawInfo drawInfo = drawInfos.get(position);
        navListener.navigateToTickets(drawInfo.getDrawId(),couponResult);
    }

    /**
     * Exactly one of the list and the empty view is visible at a time.
     */
    private void setEmptyState(boolean isEmpty) {
        refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the gap
        // measured in onResume() holds across both.
        lastPauseTime = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload when the screen comes back after more than an hour
        final long now = SystemClock.elapsedRealtime();
        // Zero means onPause() recorded no pause since the last check.
        if (lastPauseTime != 0 && ((now - lastPauseTime) > MAX_PAUSE_MS)) {
            reloadTickets();
        }
        lastPauseTime = 0;
    }

    /**
     * Called from onCreateView(); updateEmptyMessage() calls the subclass's getEmptyMessage(),
     * which reads a string resource, so the fragment must already be attached.
     */
    private void bindViews(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        alertText = view.findViewById(R.id.alert_txt);
        updateEmptyMessage();
        refreshLayout =  view.findViewById(R.id.swipeRefreshLayout);
        recyclerView =  view.findViewById(R.id.sharings_list_view);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onTicketClicked(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-to-refresh goes through reloadTickets() so each tab keeps its own filter.
        refreshLayout.setOnRefreshListener(()->reloadTickets());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MP_NavListener) {
            this.navListener = (MP_NavListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layoutbase_ticket_fragment_layout,container,false);
        bindViews(v);
        return v;
    }

    /**
     * Result 0 repeats the fetch with the stored filter; result 1 opens the login screen, passing
     * true for the third argument only when errorCode is "1015". Other result values do nothing.
     */
    private LoginHelper.ILoginCallback loginCallback=new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int result, int requestCode, String errorCode, String errorMessage, MemberModel model) {
            switch (result){
                case 0:
                    fetchTickets(couponResult);
                    break;
                case 1:
                    boolean isEmailVerifReq =  !TextUtils.isEmpty(errorCode) && "1015".equalsIgnoreCase(errorCode);
                    redirectToLogin(Config.primaryRequestCode,requestCode,isEmailVerifReq);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the primary request code are handled: the primary result code with
        // extra request_code 125, the code this class sends to login, repeats the fetch, while a
        // missing Intent yields -1 and loads nothing; the secondary result code leaves the screen.
        if(requestCode==Config.primaryRequestCode){
            if(resultCode==Config.primaryResultCode){
                int requestType = -1;
                if(data != null)
                    requestType = data.getIntExtra("request_code", -1);
                if(requestType==125){
                    fetchTickets(couponResult);
                }
            } else if(resultCode==Config.secondaryResultCode){
                 goBack(getView());
            }
        }
    }

    /**
     * Stores the filter, shows the loading dialog, then either sends the user to login or enqueues
     * the draw-info request whose callbacks fill or clear the list.
     */
    protected void fetchTickets(MpiCouponResult couponResult) {
        // Offline, the parent fragment must implement TicketRefreshListener; no loading dialog is
        // shown and the stored filter is left unchanged.
        if(!Utility.isNetworkAvailable(activity)){
            ticketRefreshListener= (TicketRefreshListener) getParentFragment();
            ticketRefreshListener.onNoInternet();
            return;
        }
        showLoading();
        this.couponResult=couponResult;

        // Login is asked for only when there is neither a member object nor a logged-in state;
        // otherwise the request uses getMemberId().
        if(MemberManager.getInstance().getMember()==null && !MemberManager.getInstance().isLoggedIn()){
            redirectToLogin(Config.primaryRequestCode,125, false);
        }else {
            webApi.getMpiDrawInfoList(MemberManager.getInstance().getMemberId(), couponResult).enqueue(new GarnofenCallback<BaseModel<List<MpiDrawInfo>>>() {
                @Override
                public void onSuccess(Call<BaseModel<List<MpiDrawInfo>>> call, Response<BaseModel<List<MpiDrawInfo>>> response) {
                    //If refresh listener is set, like on viewpager retry updates all ticket list
                    if(refreshListener!=null){
                        // Runs before the list update, so a listener that closes the no-internet
                        // dialog does so even when the data is empty.
                        refreshListener.onRetry();
                    }
                    // Each success replaces the list and the adapter instead of appending, so a
                    // reload shows only the newest data.
                    drawInfos = response.body().getData();
                    adapter = new MyTicketsAdapter(drawInfos);
                    recyclerView.setAdapter(adapter);
                    setEmptyState(EmptyUtils.isEmptyCollection(drawInfos));
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> garnofenApiErrors, BaseModel<List<MpiDrawInfo>> model) {
                    refreshLayout.setRefreshing(false);
                    // Only the first error is shown; the list keeps its previous content.
                    if(garnofenApiErrors!=null && garnofenApiErrors.size()>0){
                        GarnofenApiError garnofenApiError = garnofenApiErrors.get(0);
                        showAlert(-1,
                                garnofenApiError.getCode(),
                                garnofenApiError.getMessage()
                        );
                    }
                }

                @Override
                public void onAuthError(int statusCode, GarnofenApiError garnofenApiErrors) {
                    refreshLayout.setRefreshing(false);
                    // A logged-in member gets a background login answered through loginCallback;
                    // otherwise the login screen opens with request code 125.
                    if(MemberManager.getInstance().isLoggedIn()){
                        LoginHelper.login(activity,loginCallback,125);
                    }else {
                        redirectToLogin(Config.primaryRequestCode,125, false);
                    }
                }
            });
        }
    }


    /**
     * Implemented by the parent fragment to react when fetchTickets() finds no network.
     */
    protected interface TicketRefreshListener {
        void onNoInternet();
    }

    /**
     * Attaching a listener triggers an immediate reload, so the listener's onRetry() fires on the
     * next successful fetch.
     */
    @Override
    public void setRefreshListener(RefreshListener listener) {
        super.setRefreshListener(listener);
        this.refreshListener=listener;
        reloadTickets();
    }
}
