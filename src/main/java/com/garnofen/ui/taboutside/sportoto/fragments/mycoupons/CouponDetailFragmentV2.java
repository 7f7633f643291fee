/*
 * Shows one Sportoto coupon's detail screen and lets the user cancel it. onCreate reads the coupon
 * number and amount from the arguments, and onCreateView binds the views and an adapter over an
 * empty list. onActivityCreated fills the amount and starts the load; loadCouponDetail hands the
 * response to showCoupon, which stores coupon, styles the status area and feeds each column's
 * events to the adapter. Loading and cancelling both pass a login check first, and their source
 * codes 123 (load) and 124 (cancel) travel through loginCallback, the auth-error handlers and
 * onActivityResult into handleLoginResult, which retries the matching call. A successful cancel
 * notifies the host activity through CouponDetailListener and leaves the screen.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.mycoupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.api.LoginHelper;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.sportoto.adapters.CouponDetailAdapter;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GateWaySystemException;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.sportoto.model.Column;
import com.garnofen.webapi.sportoto.model.CouponResult;
import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoEvent;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CouponDetailFragmentV2 extends BaseFragment implements View.OnClickListener {

    protected static final String TAG = CouponDetailFragmentV2.class.getSimpleName();

    /**
     * Both keep these empty defaults when the fragment has no arguments; couponNo is sent with
     * every load and cancel request.
     */
    private String couponNo = "";
    private String couponAmount = "";

    /**
     * Set only by showCoupon after a load with no gateway error. cancelCoupon reads it to
     * choose the cancel endpoint.
     */
    protected SporTotoCoupon coupon;
    /**
     * Set by showCoupon only when the coupon has at least one column; columns 0 to 3 feed the
     * adapter.
     */
    protected List<Column> columns;
    /**
     * Starts as the empty list the adapter is built with in onCreateView; showCoupon replaces it
     * with column 0's events before calling updateEvents.
     */
    private List<SporTotoEvent> events;
    /**
     * Set in onAttach from the host activity and called once a cancel succeeds.
     */
    CouponDetailListener listener;
    private TextView statusText;
    private TextView couponAmountText;
    private TextView multiplierText;
    private Button cancelButton;
    private RecyclerView recyclerView;
    private CouponDetailAdapter adapter;
    private TextView winAmountText;
    private TextView winAmountLabel;
    private RelativeLayout statusContainer;

    public interface CouponDetailListener {
        void onCouponCancelled();
    }

    /**
     * Needs cancelButton and couponAmountText from onCreateView, so it runs from
     * onActivityCreated; the amount text is the raw argument, a space and the tl string.
     */
    protected void setupViews () {
        cancelButton.setOnClickListener (this);
        couponAmountText.setText(couponAmount.concat (" ").concat(getString(R.string.tl)));
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled, and it goes through the login check before
        // cancelling.
        switch (v.getId()) {
            case R.id.iptal_et:
                cancelWithLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
        Bundle arguments = getArguments();
        if (arguments != null) {
            couponNo = arguments.getString("coupon_no");
            couponAmount = arguments.getString("coupon_amount");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews ();

        loadCouponWithLogin ();
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement CouponDetailListener; any other activity makes
        // attaching fail with a ClassCastException.
        super.onAttach(activity);
        try {
            listener = (CouponDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TextClicked");
        }
    }

    /**
     * Receives LoginHelper.login results; source is the 123 or 124 code the login was started
     * with, so a success resumes the interrupted load or cancel.
     */
    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback () {
        @Override
        public void onLoginResult(int result, int source, String errorCode, String errorMessage, MemberModel model) {

            // 0: login succeeded, 1: login failed
            switch (result) {
                case 0:
                    handleLoginResult(source);
                    break;

                case 1:
                    // Web login is forced only for error code 1015, compared ignoring case; any
                    // other or empty code uses the normal login redirect.
                    boolean forceWebLogin = false;

                    if (!TextUtils.isEmpty(errorCode)) {
                        if ("1015".equalsIgnoreCase(errorCode)) {
                            forceWebLogin = true;
                        }
                    }

                    redirectToLogin(Config.primaryRequestCode, source, forceWebLogin);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Decides on two separate checks: logged in with a member loaded cancels at once, logged in
     * without a member logs in again with source 124, not logged in but with a member still
     * cancels, and neither redirects to the login screen.
     */
    private void cancelWithLogin() {
        if (MemberManager.getInstance().isLoggedIn()) {
            if (MemberManager.getInstance().getMember() == null) {
                LoginHelper.login(activity, loginCallback, 124);
            } else {
                cancelCoupon();
            }
        } else {
            if (MemberManager.getInstance().getMember() != null) {
                cancelCoupon();
            } else {
                redirectToLogin(Config.primaryRequestCode, 124, false);
            }
        }
    }

    /**
     * Same decision as cancelWithLogin, with source 123 so a finished login resumes
     * loadCouponDetail.
     */
    private void loadCouponWithLogin() {
        if (MemberManager.getInstance().isLoggedIn()) {
            if (MemberManager.getInstance().getMember() == null) {
                LoginHelper.login(activity, loginCallback, 123);
            } else {
                loadCouponDetail();
            }
        } else {
            if (MemberManager.getInstance().getMember() != null) {
                loadCouponDetail();
            } else {
                redirectToLogin(Config.primaryRequestCode, 123, false);
            }
        }
    }

    private void loadCouponDetail() {
        // With no network an alert is shown and no request or loading indicator starts.
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        showLoading();
        Call<BaseModel<SporTotoCoupon>> call;

        call = webApi.getCouponDetail(couponNo);
        call.enqueue(new GarnofenCallback<BaseModel<SporTotoCoupon>>() {

            @Override
            public void onAuthError(int responseCode, GarnofenApiError error) {
                if (MemberManager.getInstance().isLoggedIn()) {
                    LoginHelper.login(activity, loginCallback, 123);
                } else {
                    redirectToLogin(Config.primaryRequestCode, 123, false);
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<SporTotoCoupon>> call, Response<BaseModel<SporTotoCoupon>> response) {
                // The payload goes to showCoupon, which checks the coupon's own exception info
                // before showing anything.
                showCoupon(response.body().getData());
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenErrors, BaseModel<SporTotoCoupon> data) {
                // Only the first error of the list is shown; an empty or null list shows nothing.
                if (garnofenErrors != null && garnofenErrors.size() > 0) {
                    GarnofenApiError error = garnofenErrors.get(0);
                    showAlert(-1, error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Maps a login source back to its action; any code other than 123 or 124 does nothing.
     */
    private void handleLoginResult(int source) {
        switch (source) {
            case 124: // cancel coupon
                cancelCoupon ();
                break;
            case 123: // load coupon detail
                loadCouponDetail ();
                break;
        }
    }

    /**
     * Reads coupon, which only showCoupon sets, to choose the endpoint, so a coupon must have been
     * loaded first.
     */
    public void cancelCoupon () {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        showLoading();
        // Disabled while the request runs; onDismissDialog, the failure branch and the error-list
        // handler enable it again.
        cancelButton.setEnabled(false);
        Call<BaseModel<SporTotoCoupon>> call;
        // Provider id 1 uses the endpoint that takes the member token and the extra arguments 1
        // and 0; every other id uses the number-only endpoint.
        if (this.coupon.getCbsProviderId() == 1) {
            call = webApi.cancelCoupon(getMemberToken(), couponNo, 1, 0);
        } else {
            call = webApi.cancelCoupon(couponNo);
        }
        call.enqueue(new GarnofenCallback<BaseModel<SporTotoCoupon>>() {

            @Override
            public void onAuthError(int responseCode, GarnofenApiError error) {
                if (MemberManager.getInstance().isLoggedIn()) {
                    LoginHelper.login(activity, loginCallback, 124);
                } else {
                    redirectToLogin(Config.primaryRequestCode, 124, false);
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
                cancelButton.setEnabled(true);
            }

            @Override
            public void onSuccess(Call<BaseModel<SporTotoCoupon>> call, Response<BaseModel<SporTotoCoupon>> response) {
                // A non-blank exception code in the body wins over the HTTP status: its alert is
                // shown and the screen stays as it is.
                GarnofenApiError error = response.body().getExceptionInfo();
                if (error != null && !EmptyUtils.isNullOrBlank(error.getCode())) {
                    showAlert(-1, error.getCode(), error.getMessage());
                } else if (response.code() == 200) {
                    try {
                        // Any exception from the analytics call is printed and the success path
                        // goes on.
                        AnalyticsUtil.trackPurchase(context, "sportotoCancel", Utility.parseAmount(couponAmount),
                                couponNo, -1);
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                    // The listener is notified before navigateBack().
                    refreshMember ();
                    showAlertResource(-1, "", R.string.kupon_iptal_edildi);
                    listener.onCouponCancelled();
                    navigateBack();
                } else {
                    // A response with neither an exception code nor HTTP 200 re-enables the button
                    // and shows a generic failure alert.
                    cancelButton.setEnabled(true);
                    showAlertResource(-1, "", R.string.islem_basarisiz);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenErrors, BaseModel<SporTotoCoupon> data) {
                if (garnofenErrors != null && garnofenErrors.size() > 0) {
                    GarnofenApiError error = garnofenErrors.get(0);
                    cancelButton.setEnabled(true);
                    showAlert(-1, error.getCode(), error.getMessage());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates every view field and the adapter; setupViews and showCoupon rely on these being
        // set.
        View view = inflater.inflate(R.layout.kupon_detay, container, false);
        setupToolbar(view, -1, R.string.kupon_detayi);
        statusContainer = (RelativeLayout) view.findViewById(R.id.coupon_status_container);
        statusText = (TextView) view.findViewById(R.id.durumu);
        couponAmountText = (TextView) view.findViewById(R.id.kupon_bedeli);
        multiplierText = (TextView) view.findViewById(R.id.misli);
        cancelButton = (Button) view.findViewById(R.id.iptal_et);
        winAmountLabel = (TextView) view.findViewById(R.id.kazanc_text);
        winAmountText = (TextView) view.findViewById(R.id.kazanc_amount);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        events = new ArrayList<>();
        adapter = new CouponDetailAdapter(events, getActivity());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the login screen started with Config.primaryRequestCode are handled
        // here.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                int source;
                if (data != null) {
                    // The source code comes back in the request_code extra; a missing extra gives
                    // -1 and nothing is retried.
                    source = data.getIntExtra("request_code", -1);
                    if (source != -1)
                        handleLoginResult (source);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                // The secondary result logs the member out and leaves the screen; other result
                // codes are ignored.
                MemberManager.getInstance ().logout();
                navigateBack ();
            }
        }
    }

    protected void showCoupon(final SporTotoCoupon coupon) {

        // A non-blank user message in the coupon's exception info stops the display: the alert
        // appears, the current tab of a MyCouponsFragmentV2 parent reloads, and coupon keeps its
        // previous value.
        if (coupon.getExceptionInfo() != null && !EmptyUtils.isNullOrBlank(coupon.getExceptionInfo().getUserMessage())) {
            GateWaySystemException exception = coupon.getExceptionInfo();
            showAlert(-1, exception.getCode(), exception.getUserMessage());
            if (getParentFragment() != null && getParentFragment() instanceof MyCouponsFragmentV2) {
                MyCouponsFragmentV2 parent = (MyCouponsFragmentV2) getParentFragment();
                parent.refreshCurrentTab();
            }
            return;
        }

        this.coupon = coupon;
        // The cancel button shows only for revokable coupons; getStatusTextRes below still
        // disables it for any result other than WAITING.
        cancelButton.setVisibility(this.coupon.isRevokable() ? View.VISIBLE : View.GONE);
        multiplierText.setText(String.format("%d", this.coupon.getMultiply()));

        // Example: a WIN result gives kazandi, which shows the winning amount with the tl suffix;
        // an unknown result gives bilinmeyen, which falls to default and leaves the status views
        // untouched.
        int statusRes = getStatusTextRes(this.coupon.getCouponResult());
        switch (statusRes) {
            case R.string.kaybetti:
                AnalyticsUtil.trackScreen("SporToto-Kuponlarim-Kaybeden-Detay");
                statusText.setText(statusRes);
                statusText.setTextColor(0xFF28626B);
                winAmountText.setVisibility(View.GONE);
                winAmountLabel.setVisibility(View.GONE);
                statusContainer.setBackgroundColor(0xFFC3D5D9);
                break;
            case R.string.kazandi:
                AnalyticsUtil.trackScreen("SporToto-Kuponlarim-Kazanan-Detay");
                statusText.setText(statusRes);
                statusText.setTextColor(0xFFFFFFFF);
                winAmountText.setVisibility(View.VISIBLE);
                winAmountLabel.setVisibility(View.VISIBLE);
                winAmountText.setText(this.coupon.getWinningAmount() + " " + getString (R.string.tl));
                statusContainer.setBackgroundColor (0xFF14892C);
                break;
            case R.string.bekliyor:
                AnalyticsUtil.trackScreen("SporToto-Kuponlarim-Bekleyen-Detay");
                statusText.setText(statusRes);
                statusText.setTextColor(0xFFFFFFFF);
                winAmountText.setVisibility(View.GONE);
                winAmountLabel.setVisibility(View.GONE);
                statusContainer.setBackgroundColor(0xFF4E6C72);
                break;
            default:
                break;
        }

        // With no columns the adapter keeps its previous events.
        if(this.coupon.getColumns() == null || this.coupon.getColumns().size() == 0) {
            return;
        }

        // Column 0 becomes the main list and columns 1, 2 and 3 go to the secondary, tertiary and
        // primary setters in that order; with two columns only setSecondaryEvents runs before
        // updateEvents, and columns past the fourth are not read.
        columns = this.coupon.getColumns();
        events = columns.get(0).getEvents();
        if (columns.size() > 1) {
            adapter.setSecondaryEvents(columns.get(1).getEvents());
            if (columns.size() > 2) {
                adapter.setTertiaryEvents(columns.get(2).getEvents());
                if (columns.size() > 3) {
                    adapter.setPrimaryEvents(columns.get(3).getEvents());
                }
            }
        }
        adapter.updateEvents(events);
    }

    /**
     * Besides mapping the result, disables the cancel button for every result except WAITING, so
     * only pending coupons stay cancellable.
     */
    private @StringRes int getStatusTextRes (CouponResult result) {

        if (result == CouponResult.WAITING) { //bekliyor
            return R.string.bekliyor;
        }

        cancelButton.setEnabled(false);

        if (result == CouponResult.WIN) //kazandi
            return R.string.kazandi;
        else if (result == CouponResult.LOST)
            return R.string.kaybetti;
        else //bilinmeyen
            return R.string.bilinmeyen;
    }

    /**
     * Runs after a successful cancel, before the confirmation alert and navigateBack.
     */
    protected void refreshMember () {
        GarnofenTool.refreshMember();
    }

}
