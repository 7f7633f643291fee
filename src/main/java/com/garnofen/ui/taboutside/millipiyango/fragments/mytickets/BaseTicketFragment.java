/*
 * Shared base for the ticket tabs: it shows the member's draws for one coupon-result filter in a
 * swipe-to-refresh list, or a subclass-supplied message when there are none. Each subclass's
 * reloadTickets calls filterTickets with its filter, which uses MemberManager's remember-me flag
 * and token to choose between a silent login, a direct load and the login screen. loadTickets
 * fetches the draws with the token. An auth error leads to a new login, and a finished login,
 * whether through loginCallback reason 0 or onActivityResult with request 125, repeats the load
 * with the stored couponFilter. Tapping a row passes its draw id and the current filter to the
 * activity's MP_NavListener.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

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
    protected LinearLayoutManager layoutManager;
    protected RecyclerView ticketList;
    protected SwipeRefreshLayout swipeRefresh;
    protected MyTicketsAdapter ticketsAdapter;
    /**
     * Set from the parent fragment only on the offline path of loadTickets.
     */
    protected TicketRefreshListener ticketRefreshListener;

    /**
     * The list last handed to the adapter; a tapped row's position indexes it.
     */
    private List<MpiDrawInfo> tickets;
    private View emptyView;
    private TextView alertText;
    /**
     * Stays null when the host activity does not implement MP_NavListener.
     */
    private MP_NavListener navListener;
    /**
     * Elapsed-realtime milliseconds at the last pause; 0 means no pause is pending.
     */
    private long lastPausedTime = 0;
    /**
     * Implemented by the parent fragment, which loadTickets casts to this type and calls when the
     * device is offline.
     */
    protected interface TicketRefreshListener{
        void onRetry();
    }

    /**
     * Filter of the latest request, reused when a login finishes so the same list is loaded again.
     */
    private MpiCouponResult couponFilter;

    abstract protected String getEmptyMessage();

    abstract protected void reloadTickets();


    private void updateAlertText() {
        alertText.setText(getEmptyMessage());
    }

    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int reason, int request, String errorCode, String message, MemberModel member) {
            // Reason 1 opens the login screen and flags a session timeout only when errorCode
            // equals "1015" ignoring case; reason 0 repeats the load with the stored filter; other
            // reasons do nothing.
            switch (reason) {
                case 1:
                    boolean sessionTimeout = !TextUtils.isEmpty(errorCode) && "1015".equalsIgnoreCase(errorCode);
                    redirectToLogin(Config.primaryRequestCode, request, sessionTimeout);
                    break;
                case 0:
                    loadTickets(couponFilter);
                    break;
            }
        }
    };


    private void openTicketDetail(int position) {
        MpiDrawInfo drawInfo = tickets.get(position);
        navListener.navigateToTickets(drawInfo.getDrawId(), couponFilter);
    }

    private void setEmptyVisible(boolean visible) {
        // The empty message and the list are never shown together.
        swipeRefresh.setVisibility(visible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        lastPausedTime = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = SystemClock.elapsedRealtime();
        // reload when the screen was left for more than an hour
        if (lastPausedTime != 0 && (currentTime - lastPausedTime) > 3600000) {
            reloadTickets();
        }
        // Cleared so that a later resume without a new pause is not measured against this old
        // time.
        lastPausedTime = 0;
    }

    private void initViews(View root) {
        emptyView = root.findViewById(R.id.empty_view);
        alertText = root.findViewById(R.id.alert_txt);
        // The empty message is fixed once here, from the subclass.
        updateAlertText();
        swipeRefresh = root.findViewById(R.id.swipeRefreshLayout);

        ticketList = root.findViewById(R.id.sharings_list_view);
        layoutManager = new LinearLayoutManager(activity);
        ticketList.setLayoutManager(layoutManager);

        ticketList.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openTicketDetail(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);

        ticketList.addItemDecoration(dividerItemDecoration);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through the subclass, so the tab's own filter and the login
                // checks apply.
                reloadTickets();
            }
        });

    }

    /**
     * When offline, the object returned by getParentFragment() must implement TicketRefreshListener or the cast
     * throws. MyTicketsFragment implements it and shows a retry dialog.
     */
    private void loadTickets(final MpiCouponResult couponFilter) {
        if (!Utility.isNetworkAvailable(activity)) {
            // Offline, the filter is not stored and no loading dialog opens.
            ticketRefreshListener = (TicketRefreshListener) getParentFragment();
            ticketRefreshListener.onRetry();
            return;
        }
        showLoading();
        this.couponFilter = couponFilter;
        // With no cached member and no remember-me, the user is sent to login under request 125
        // instead of calling the API; onActivityResult resumes the load afterwards.
        if ((MemberManager.getInstance().getMember() == null) && !MemberManager.getInstance().isRememberMe()) {
            redirectToLogin(Config.primaryRequestCode, 125, false);
        } else {
            webApi.getMpiDrawInfosByResult(MemberManager.getInstance().getToken(), couponFilter).enqueue(new GarnofenCallback<BaseModel<List<MpiDrawInfo>>>() {

                @Override
                public void onAuthError(int code, GarnofenApiError authApiError) {
                    // The swipe spinner is stopped first; remember-me members are logged in
                    // silently through loginCallback, and others are sent to the login screen.
                    swipeRefresh.setRefreshing(false);
                    if (MemberManager.getInstance().isRememberMe()) {
                        LoginHelper.login(activity, loginCallback, 125);
                    } else {
                        redirectToLogin(Config.primaryRequestCode, 125, false);
                    }
                }

                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(Call<BaseModel<List<MpiDrawInfo>>> call, Response<BaseModel<List<MpiDrawInfo>>> response) {
                    // The listener set from MyTicketsFragment removes its no-connection dialog
                    // here.
                    if (null != refreshListener) {
                        refreshListener.onRetry();
                    }

                    tickets = response.body().getData();
                    // A new adapter is built for each load instead of updating the old one.
                    ticketsAdapter = new MyTicketsAdapter(tickets);
                    ticketList.setAdapter(ticketsAdapter);
                    setEmptyVisible(EmptyUtils.isEmptyCollection(tickets));
                    swipeRefresh.setRefreshing(false);
                }

                @Override
                public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> garnofenApiErrors, BaseModel<List<MpiDrawInfo>> data) {
                    swipeRefresh.setRefreshing(false);
                    // Only the first error of the list is shown.
                    if (null != garnofenApiErrors && garnofenApiErrors.size() > 0) {
                        GarnofenApiError garnofenApiError = garnofenApiErrors.get(0);
                        showAlert(-1, garnofenApiError.getCode(), garnofenApiError.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MP_NavListener) {
            navListener = (MP_NavListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layoutbase_ticket_fragment_layout, container, false);
        initViews(root);
        return root;
    }

    /**
     * Remember-me without a token logs in silently; a token loads directly whether or not
     * remember-me is set; no remember-me and no token opens the login screen. The filter is stored
     * first so that either login path reloads it.
     */
    protected void filterTickets(MpiCouponResult couponFilter) {
        this.couponFilter = couponFilter;
        if (MemberManager.getInstance().isRememberMe()) {
            if (MemberManager.getInstance().getToken() == null) {
                LoginHelper.login(activity, loginCallback, 125);
            } else {
                loadTickets(couponFilter);
            }
        } else {
            if (MemberManager.getInstance().getToken() != null) {
                loadTickets(couponFilter);
            } else {
                redirectToLogin(Config.primaryRequestCode, 125, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the primary request code counts: the primary result with a request_code extra of
        // 125 reloads with the stored filter, the secondary result leaves the screen, and anything
        // else is ignored.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    int request = data.getIntExtra("request_code", -1);
                    if (request == 125) {
                        loadTickets(this.couponFilter);
                    }
                }
            } else if (resultCode == Config.secondaryResultCode) {
                goBack(getView());
            }
        }
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        super.setRefreshListener(refreshListener);
        this.refreshListener = refreshListener;
        // Reloading right after storing the listener is how the retry in MyTicketsFragment fetches
        // this tab again.
        reloadTickets();
    }
}
