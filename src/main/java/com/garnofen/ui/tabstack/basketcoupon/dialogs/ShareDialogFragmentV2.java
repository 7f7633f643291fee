/*
 * Dialog that shares a coupon publicly or with followers. A tap builds a deferred action, which
 * may wait behind a KvkFragment consent step. That action then either shares directly or first
 * gets a token, through a silent login or LoginActivity. The share request's outcome flows through
 * handleShareResult into alerts, listener callbacks and dismissal, and onDismiss chooses between
 * couponListener.onDismiss and refreshListener.onRefresh. Refresh mode, both listeners, and the
 * coupon number and name are static, so the values set by the most recent factory call apply to
 * every instance.
 */
package com.garnofen.ui.tabstack.basketcoupon.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.base.customDialog.BaseDialogFragment;
import com.garnofen.listeners.KuponDetayListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.kvk.PreKvkEventListener;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.coupon.ShareIddaaCouponRequestModel;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShareDialogFragmentV2 extends BaseDialogFragment
        implements View.OnClickListener, KvkFragment.OnKvkChangeListener {
    public static String CLASS_NAME = ShareDialogFragmentV2.class.getCanonicalName();
    protected final static String TAG = ShareDialogFragmentV2.class.getSimpleName();
    /**
     * Refresh mode: newInstance sets it and createForCoupon resets it to false. It changes both
     * the result ordering in handleShareResult and the callback chosen in onDismiss.
     */
    private static boolean shouldRefresh;
    private static String couponName, couponNo;

    public interface ShareCouponListener {
        void onShareSuccess();

        void onDismiss();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    static RefreshListener refreshListener;
    /**
     * Read in showAlert, where it is told of a rejection when the OK button closes an alert whose
     * error code is "406".
     */
    static KuponDetayListener kuponDetayListener;
    private ShareCouponListener couponListener;
    private LinearLayout emptyLayout;
    private TextView shareAllMembersText, shareFollowersText;
    /**
     * Set once a result is final in non-refresh mode, or after a declined consent, so that
     * onDismiss skips couponListener.onDismiss.
     */
    private boolean shared = false;
    /**
     * One for all members and zero for followers. It is stored so that a share retried after login
     * or a consent step reuses the level the user picked.
     */
    private int privacyLevel = 0;
    /**
     * Deferred share action built by onClick. It runs at once, or later from onKvkChanged once
     * consent is approved.
     */
    private PreKvkEventListener kvkEventListener;

    /**
     * Both buttons are disabled while a share is in flight and enabled again when a result or a
     * declined consent arrives.
     */
    private void setButtonsEnabled(boolean enabled) {
        shareAllMembersText.setEnabled(enabled);
        shareFollowersText.setEnabled(enabled);
    }

    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int loginState, int requestCode, String responseCode, String message,
                                  MemberModel member) {
            // State 0 means the login worked, so the share is retried with the stored
            // privacyLevel. State 1 opens LoginActivity, with initial_selection true only for
            // response code "1015". Any other state does nothing.
            switch (loginState) {
                case 0:
                    shareCoupon(privacyLevel);
                    break;
                case 1:
                    boolean isForLi = false;
                    if (!TextUtils.isEmpty(responseCode) && "1015".equalsIgnoreCase(responseCode)) {
                        isForLi = true;
                    }
                    openLogin(Config.primaryRequestCode, requestCode, isForLi);
                    break;
            }
        }
    };

    private void checkLoginAndShare(int privacyLevel) {
        // Four cases: saved credentials without a token start a silent login whose callback
        // shares; in every case with a token the share is sent at once; with neither,
        // LoginActivity opens. The coupon is therefore shared right away whenever a token exists.
        if (MemberManager.getInstance().hasSavedCredentials()) {
            if (MemberManager.getInstance().getToken() == null) {
                LoginHelper.login(activity, loginCallback, 127);
            } else {
                shareCoupon(privacyLevel);
            }
        } else {
            if (MemberManager.getInstance().getToken() != null) {
                shareCoupon(privacyLevel);
            } else {
                openLogin(Config.primaryRequestCode, 127, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A null member skips the consent step and proceeds straight to the share.
        MemberModel memberModel = MemberManager.getInstance().getMember();
        boolean kvkEventBoolean = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean(Config.kvkPopupEnabledKey, false);
        switch (view.getId()) {
            case R.id.empty_layout:
                dismiss();
                break;
            case R.id.share_all_members_txt:
                kvkEventListener = () -> {
                    privacyLevel = 1;
                    setButtonsEnabled(false);
                    checkLoginAndShare(privacyLevel);
                };

                // The consent fragment appears only for a known member who is not yet approved
                // while the popup flag is on, and it reports back through onKvkChanged.
                if (memberModel != null && !memberModel.isKvkApproved() && kvkEventBoolean) {
                    KvkFragment kvkFragment =
                            KvkFragment.Companion.newInstance("Kuponda\u015f",
                                    memberModel.isKvkApproved(),
                                    memberModel.getKvkStatus());
                    kvkFragment.setKvkChangeListener(this);
                    kvkFragment.show(getChildFragmentManager(), "KvkFragment");
                } else {
                    kvkEventListener.proceed();
                }
                break;

            case R.id.share_followers_txt:
                kvkEventListener = () -> {
                    privacyLevel = 0;
                    setButtonsEnabled(false);
                    checkLoginAndShare(privacyLevel);
                };

                if (memberModel != null && !memberModel.isKvkApproved() && kvkEventBoolean) {
                    KvkFragment kvkFragment =
                            KvkFragment.Companion.newInstance("Kuponda\u015f",
                                    memberModel.isKvkApproved(),
                                    memberModel.getKvkStatus());
                    kvkFragment.setKvkChangeListener(this);
                    kvkFragment.show(getChildFragmentManager(), "KvkFragment");
                } else {
                    kvkEventListener.proceed();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!shared && !shouldRefresh) {
            if (couponListener != null) {
                couponListener.onDismiss();
            }
        }
        if (shouldRefresh) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
    }

    @Override
    public void onKvkChanged() {
        // The member is read again after the consent screen. If approval is still missing, the
        // flow ends as if finished: shared is set, couponListener hears onShareSuccess, the dialog
        // closes and a not-shared message is shown.
        if (MemberManager.getInstance().getMember().isKvkApproved()) {
            kvkEventListener.proceed();
        } else {
            shared = true;
            if (couponListener != null) {
                couponListener.onShareSuccess();
            }
            dismiss();
            setButtonsEnabled(true);
            showAlert("", "", getString(R.string.kvk_kupondas_not_shared));
        }
    }

    /**
     * Builds a dialog in non-refresh mode for one coupon, storing its name next to the number.
     */
    public static ShareDialogFragmentV2 createForCoupon(String couponNo, String couponName) {
        ShareDialogFragmentV2 fragment = new ShareDialogFragmentV2();
        fragment.couponNo = couponNo;
        fragment.couponName = couponName;
        // Resets the static refresh flag and rejection listener that an earlier newInstance may have left set.
        shouldRefresh = false;
        kuponDetayListener = null;
        return fragment;
    }

    /**
     * Sends the coupon number and chosen privacy level with the current token asynchronously, and
     * all outcomes arrive in the callback below.
     */
    private void shareCoupon(int privacyLevel) {
        ShareIddaaCouponRequestModel shareIddaaCouponRequestModel =
                new ShareIddaaCouponRequestModel();
        shareIddaaCouponRequestModel.setCbsCouponNo(couponNo);
        shareIddaaCouponRequestModel.setPrivacyLevel(privacyLevel);

        GarnofenApplication.getInstance().getWebApi().shareIddaaCoupon(MemberManager.getInstance().getToken(), shareIddaaCouponRequestModel).enqueue(new GarnofenCallback<BaseModel<Void>>() {

            private void handleShareResult(String title, String code, String msg) {
                // Outside refresh mode, shared is set and couponListener is told before dismiss() and
                // the alert. In refresh mode only the alert and dismiss() run, in reverse order.
                if (!shouldRefresh) {
                    shared = true;
                    if (couponListener != null) {
                        couponListener.onShareSuccess();
                    }
                    dismiss();
                    showAlert(title, code, msg);
                } else {
                    showAlert(title, code, msg);
                    dismiss();
                }
                setButtonsEnabled(true);
            }

            @Override
            public void onAuthError(int httpStatusCode, GarnofenApiError garnofenApiError) {
                // Uses the same re-login choice as checkLoginAndShare. After a successful login,
                // loginCallback retries the share, and the buttons stay disabled in the meantime.
                if (MemberManager.getInstance().hasSavedCredentials()) {
                    LoginHelper.login(activity, loginCallback,
                            127);
                } else {
                    openLogin(Config.primaryRequestCode, 127, false);
                }
            }

            @Override
            public void onKupondasMaintenance() {
                // Maintenance counts as a final result, so in non-refresh mode it still sets
                // shared and calls onShareSuccess.
                handleShareResult(activity.getString(R.string.kupondas_maintenance_title),
                        "", activity.getString(R.string.kupondas_maintenance_msg));
            }

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                // Results are dropped when the dialog is not added or is detached.
                if (!isAdded() || isDetached()) return;
                handleShareResult("", "", activity.getString(R.string.shared));
            }

            @Override
            public void onGarnofenErrorListWithData(int httpStatusCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<Void> data) {
                if (!isAdded() || isDetached()) return;
                if (!EmptyUtils.isEmptyCollection(garnofenApiErrors)) {
                    // Only the first error is shown. Its code is passed on, so a "406" code
                    // triggers kuponDetayListener when the alert is confirmed.
                    handleShareResult("", garnofenApiErrors.get(0).getCode(), garnofenApiErrors.get(0).getMessage());
                } else {
                    // An empty error list gets a generic failure message, and the buttons are
                    // enabled again here.
                    showMessage(-1, null, getString(R.string.islem_basarisiz));
                    setButtonsEnabled(true);
                }
            }
        });
    }

    /**
     * Turns on refresh mode when refresh is true and sets both static listeners, replacing any set
     * by an earlier call.
     */
    public static ShareDialogFragmentV2 newInstance(String couponNo, boolean refresh,
                                                    RefreshListener refreshListener,
                                                    KuponDetayListener kuponDetayListener) {
        ShareDialogFragmentV2 fragment = new ShareDialogFragmentV2();
        fragment.couponNo = couponNo;
        fragment.refreshListener = refreshListener;
        fragment.kuponDetayListener = kuponDetayListener;
        fragment.shouldRefresh = refresh;
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // A tap on the empty area around the content closes the dialog through onClick.
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyLayout.setOnClickListener(this);
        shareAllMembersText = view.findViewById(R.id.share_all_members_txt);
        shareAllMembersText.setOnClickListener(this);
        shareFollowersText = view.findViewById(R.id.share_followers_txt);
        shareFollowersText.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host saved its state, at
        // the cost of that transaction not being restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // primaryResultCode retries the share with the last chosen privacyLevel, and
        // secondaryResultCode dismisses the dialog. Other results do nothing.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                checkLoginAndShare(privacyLevel);
            } else if (resultCode == Config.secondaryResultCode) {
                dismiss();
            }
        }
    }

    private void openLogin(int redirectRequest, int requestCode, boolean isForLi) {
        // redirectRequest is both an extra and the activity request code, so onActivityResult
        // receives it as requestCode and matches it against Config.primaryRequestCode.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("redirect_request", redirectRequest);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("initial_selection", isForLi);
        startActivityForResult(intent, redirectRequest);
    }

    private void showAlert(String title, final String code, String msg) {
        // Returns when the dialog is detached. An alert that is already showing is dismissed so only one is
        // visible.
        if (isDetached()) return;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(title);
        alertBuilder.setCancelable(false);
        alertBuilder.setMessage("" + msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // The rejection callback runs only after the user confirms the alert, not when it
                // is first shown.
                if ("406".equals(code) && kuponDetayListener != null)
                    kuponDetayListener.onCouponRejected();
            }
        });
        alertDialog = alertBuilder.create();
        // The alert is shown only while the activity is alive. The message view is centred
        // afterwards because findViewById on the dialog finds it only after show().
        if (activity != null && !activity.isFinishing()) {
            alertDialog.show();
            TextView textView = alertDialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_share;
    }

    public void setCouponListener(ShareCouponListener couponListener) {
        this.couponListener = couponListener;
    }

}
