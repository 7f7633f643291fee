/*
 * Shows one draw's tickets for the signed-in member, filtered by a result status, as a list that
 * loads more pages of coupons when the user scrolls to its end. onCreateView sets up the list, the
 * loading footer and an adapter over the shared coupons list. onActivityCreated and onScroll go
 * through checkLoginAndLoad, which either signs in first or calls loadCoupons. loadCoupons appends
 * each page and advances pageNumber, while the loading flag keeps scrolling from sending
 * overlapping or further requests. Login outcomes come back through loginCallback or
 * onActivityResult, and both resume loading.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnofen.api.LoginHelper;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.millipiyango.adapters.TicketDetailAdapter;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiMemberCoupon;
import com.garnofen.webapi.mpi.model.MpiMemberCouponsWrapper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TicketDetailFragment extends BaseFragment implements AbsListView.OnScrollListener, TicketDetailAdapter.MpiCouponDetailListener {
    /**
     * Set as the NewRelic interaction name in onCreate.
     */
    protected static final String interactionName = "TicketDetailFragment";
    /**
     * Inflated in onCreateView; while attached it marks that more pages may follow, and it is
     * removed once a page comes back short, empty or with errors.
     */
    protected View footerView;
    private int          pageSize      = 10;
    /**
     * One-based page to request next; it goes up after every successful response and is set back
     * to 1 by the reload in onResume.
     */
    private int          pageNumber    = 1;
    /**
     * True while a request is in flight, and left true after the last page arrives so onScroll
     * stops asking for more; only a full page, a missing network or the no-saved-credentials
     * branch of checkLoginAndLoad clears it.
     */
    boolean                          loading       = false;
    /**
     * Keeps repeated scroll events from opening the login screen more than once; onActivityResult
     * resets it.
     */
    boolean loginPrompted = false;
    private ListView ticketListView;
    private List<MpiMemberCoupon>  coupons;
    private TicketDetailAdapter    adapter;
    private int            drawId;
    /**
     * Read from the "winningStatus" argument; it is also the filter sent with each request and
     * picks the screen name tracked in onResume.
     */
    private MpiCouponResult couponStatus;
    /**
     * Elapsed-realtime timestamp of the last pause; 0 means no pause has been recorded since the
     * last resume.
     */
    private long pausedAt = 0;

    /**
     * Requests page pageNumber of the member's coupons for drawId and couponStatus, then appends
     * the results to the adapter's list.
     */
    private void loadCoupons() {
        if ( !Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            // Clearing the flag lets a later scroll try again once the network is back.
            loading = false;
            return;
        }

        // The full-screen spinner is shown only for the first page; later pages show just the list
        // footer.
        if (pageNumber == 1)
            showLoading();

        loading = true;
        Call<BaseModel<MpiMemberCouponsWrapper>> call
                = webApi.getMpiMemberCoupons(MemberManager.getInstance().getToken(), drawId, couponStatus,pageSize, pageNumber);
        // Captured so a response for an older page number is dropped, e.g. page 3 still in flight
        // when onResume resets pageNumber to 1.
        final int requestedPage = pageNumber;

        call.enqueue(new GarnofenCallback<BaseModel<MpiMemberCouponsWrapper>>() {
            @Override
            public void onAuthError(int requestCode, GarnofenApiError error) {
                // With saved credentials it signs in again in the background and continues through
                // loginCallback; otherwise it opens the login screen.
                if (MemberManager.getInstance().hasSavedCredentials())
                    LoginHelper.login(activity, loginCallback, creationRequestCode);
                else
                    redirectToLogin(Config.primaryRequestCode, creationRequestCode, false);
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<MpiMemberCouponsWrapper>> call, Response<BaseModel<MpiMemberCouponsWrapper>> response) {
                if (requestedPage != pageNumber)
                    return;
                List<MpiMemberCoupon> response_coupons = response.body().getData().getMemberCoupons();
                if (EmptyUtils.isNotEmpty(response_coupons)) {
                    // A full page means more may exist, so loading is cleared; with pageSize 10, a
                    // page of 7 removes the footer and leaves loading true, ending paging.
                    if (response_coupons.size() == pageSize) {
                        loading = false;
                    } else {
                        setFooterVisible(false);
                    }

                    coupons.addAll(response_coupons);
                    adapter.notifyDataSetChanged();
                } else {
                    setFooterVisible(false);
                }
                // Advanced even for an empty page.
                pageNumber++;
            }

            @Override
            public void onGarnofenErrorListWithData(int requestCode, List<GarnofenApiError> apiErrors,
                                                  BaseModel<MpiMemberCouponsWrapper> response) {
                // backend error
                if (apiErrors != null && apiErrors.size() > 0) {
                    // Only the first error is shown.
                    GarnofenApiError error = apiErrors.get(0);
                    showAlert(-1, error.getCode(),error.getMessage());
                    setFooterVisible(false);
                }
            }
        });
    }

    /**
     * Request code attached to login attempts started here, matched again in onActivityResult.
     */
    int creationRequestCode = 126;
    /**
     * loginCallback
     * Called from LoginHelper
     */
    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int resultCode, int requestCode, String apiErrorCode,
                                  String message, MemberModel memberModel) {
            switch (resultCode) {
                case 0:
                    loadCoupons();
                    break;

                case 1:
                    // error code 1015 forces the login dialog
                    boolean forceShowDialog =
                            !TextUtils.isEmpty(apiErrorCode) &&
                                    "1015".equalsIgnoreCase(apiErrorCode);

                    redirectToLogin(Config.primaryRequestCode,requestCode, forceShowDialog);
                    break;
            }
        }
    };

    /**
     * A saved login with no token signs in first, and a token on hand loads directly. Without
     * saved credentials and without a token, the login screen opens once until onActivityResult
     * clears loginPrompted.
     */
    private void checkLoginAndLoad() {
        if (MemberManager.getInstance().hasSavedCredentials()) {
            if (MemberManager.getInstance().getToken() == null) {
                LoginHelper.login(activity, loginCallback, creationRequestCode);
            } else
                loadCoupons();
        } else {
            loading = false;
            if (MemberManager.getInstance().getToken() != null)
                loadCoupons();
            else if (!loginPrompted) {
                redirectToLogin(Config.primaryRequestCode, creationRequestCode, false);
                loginPrompted = true;
            }
        }
    }

    /**
     * ListView adds a new footer on every addFooterView call, so callers must not show it twice
     * without removing it first.
     */
    protected void setFooterVisible(boolean visible) {
        if (visible)
            ticketListView.addFooterView(footerView, null, false);
        else
            ticketListView.removeFooterView(footerView);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount == 0)
            return;

        // totalItemCount includes the footer; with 10 coupons plus the footer, firstVisibleItem 5
        // and 6 visible items give 11 == 11 and trigger a load.
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && !loading) {
            loading = true;
            checkLoginAndLoad();
        }
    }

    @Override
    public void onPause() {

        pausedAt = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Only NONE, WAITING and WIN produce a tracked screen; other statuses track nothing.
        switch (couponStatus) {
            case NONE:
                AnalyticsUtil.trackScreen("MilliPiyango-Tumu-Biletlerim-Detay");
                break;
            case WAITING:
                AnalyticsUtil.trackScreen("MilliPiyango-Bekleyen-Biletlerim-Detay");
                break;
            case WIN:
                AnalyticsUtil.trackScreen("MilliPiyango-Kazanan-Biletlerim-Detay");
                break;
        }

        // reload when the screen was left for more than an hour
        long now = SystemClock.elapsedRealtime();
        // 60 * 60 * 1000 is 3,600,000 ms; the pausedAt check skips the first resume, when no pause
        // has been recorded.
        if (pausedAt != 0 && now - pausedAt > 60 * 60 * 1000) {
            pageNumber = 1;
            coupons.clear();
            adapter.notifyDataSetChanged();
            // Removing before adding leaves exactly one footer, whether or not the previous paging
            // had already removed it.
            setFooterVisible(false);
            setFooterVisible(true);
            checkLoginAndLoad();
        }
        // Cleared so a later resume without a pause in between cannot trigger a reload.
        pausedAt = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NewRelic.setInteractionName(interactionName);

        if (getArguments() != null) {
            // Keys match those written by newInstance; drawId defaults to 0 when absent.
            drawId = getArguments().getInt("draw_id", 0);
            couponStatus = (MpiCouponResult) getArguments().getSerializable("winningStatus");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
        } else
            checkLoginAndLoad();
    }

    /**
     * Factory that stores the draw id and status in the arguments so onCreate can read them back
     * after the fragment is recreated.
     */
    public static TicketDetailFragment newInstance(int draw_id, MpiCouponResult winningStatus) {
        TicketDetailFragment fragment = new TicketDetailFragment();
        Bundle args = new Bundle();
        args.putInt("draw_id", draw_id);
        args.putSerializable("winningStatus", winningStatus);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCouponClick(int couponId) {
        // Opens the coupon detail screen for the tapped coupon, passing its id as "coupon_id".
        Intent intent = new Intent(getContext(), SharedCouponDetailActivity.class);
        intent.putExtra("coupon_id", couponId);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bilet_detay, container,
                false);
        footerView = inflater.inflate(R.layout.listfooter, null, false);

        setupToolbar(rootView, -1, R.string.bilet_detayi);

        ticketListView = rootView.findViewById(R.id.listView);
        ticketListView.setOnScrollListener(this);
        // Added before setAdapter, so the list shows the loading row from the start.
        setFooterVisible(true);

        // The adapter holds this same list; loadCoupons and onResume change it in place and then
        // notify the adapter.
        coupons = new ArrayList<>();
        adapter = new TicketDetailAdapter(activity, R.layout.bilet_detay_item, coupons, this);
        ticketListView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // login işleminden resultı dön ve fonksiyonu kaldığı yerden devam ettir
        loginPrompted = false;
        // Any return from the login screen resets loginPrompted. A success whose "request_code"
        // extra matches creationRequestCode loads coupons, while secondaryResultCode logs the
        // member out and leaves this screen.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null && data.getIntExtra("request_code", -1) == creationRequestCode) {
                    loadCoupons();
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                navigateBack();
            }
        }
    }
}
