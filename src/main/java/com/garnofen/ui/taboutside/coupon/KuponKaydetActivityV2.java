/*
 * Lets the user give a name to the coupon held by IddaaCouponManagerV2, saves it through the web
 * API and reports the outcome to the caller with a result code. The save button and the keyboard
 * action both reject an empty name and then call attemptSave. attemptSave either submits at once,
 * runs a background relogin through LoginHelper with loginCallback, or opens LoginActivity. Both
 * login routes come back to submitCoupon: the background one through loginCallback, the screen one
 * through onActivityResult with request code 130. A saved coupon shows a dialog whose two buttons
 * finish with result 4 or 1.
 */
package com.garnofen.ui.taboutside.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KuponKaydetActivityV2 extends BaseFragmentActivity {

    protected static final String logTag = KuponKaydetActivityV2.class.getSimpleName();

    /**
     * Read once in onCreate from the coupon manager singleton; every submitCoupon call sends this
     * same object, including retries after a relogin.
     */
    private IddaaCouponV2 coupon;
    /**
     * The name is read again when the request is built and again in onSuccess, so the success
     * dialog shows whatever the field holds when the response arrives.
     */
    private EditText couponNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kupon_kaydet);
        NewRelic.setInteractionName(logTag);

        setTitleText(R.string.vazgec, R.string.kupon_kaydet_title);

        coupon = IddaaCouponManagerV2.getInstance().getCoupon();

        initViews();
    }

    private void initViews() {

        couponNameEdit = findViewById(R.id.coupon_name_edit);

        // Show Keyboard On edittext focused
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView save_btn = findViewById(R.id.save_btn);
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The raw text is checked without trimming, so the outcome for a name of only
                // spaces depends on EmptyUtils.isEmpty.
                if (!EmptyUtils.isEmpty(
                        couponNameEdit.getText().toString())) {
                    attemptSave();
                } else {
                    showMessage(-1, "", getString(R.string.lutfen_kupon_adi_giriniz));
                }
            }
        });


        // Like the save button, this path rejects an empty name before calling attemptSave.
        // The event is null for plain IME actions, hence the null check before reading the
        // key. Returning true consumes the action.
        couponNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this matches SEARCH, DONE, or a non-null Enter
                // key-down event; the Enter key-up returns false, so one Enter press saves only
                // once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!EmptyUtils.isEmpty(
                            couponNameEdit.getText().toString())) {
                        attemptSave();
                    } else {
                        showMessage(-1, "", getString(R.string.lutfen_kupon_adi_giriniz));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The loading dialog shown here is closed by the callback's onDismissDialog. The token is read
     * at call time, so a retry after a successful relogin sends the new token.
     */
    private void submitCoupon() {

        showLoadingDialog();

        GarnofenApplication.getInstance().getWebApi().saveIddaaCoupon(MemberManager.getInstance().getToken(), coupon, couponNameEdit.getText().toString())
                .enqueue(new GarnofenCallback<BaseModel<Void>>() {

                    @Override
                    public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                        // A dialog shown on a finishing activity has no valid window, so the
                        // success dialog is skipped if the user has already left.
                        if (!isFinishing()) {
                            showSaveSuccessDialog(couponNameEdit.getText().toString());
                        }
                    }

                    @Override
                    public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                        // A rejected token with stored credentials leads to a silent relogin whose
                        // loginCallback resubmits. Without stored credentials the login screen
                        // opens, and the save resumes in onActivityResult.
                        if (MemberManager.getInstance().hasSavedCredentials()) {
                            // do it with relogin first
                            LoginHelper.login(KuponKaydetActivityV2.this, loginCallback, 130);
                        } else {
                            openLoginScreen(false);
                        }
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<Void> errorData) {
                        handleApiErrors(errorList, statusCode, false);
                    }

                    @Override
                    public void onDismissDialog() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Four cases: saved credentials without a token relogin first; saved credentials with a token
     * submit; no saved credentials but a cached member submit; neither opens the login screen.
     */
    private void attemptSave() {
        if (MemberManager.getInstance().hasSavedCredentials()) {
            if (MemberManager.getInstance().getToken() == null) {
                // do it with relogin first
                LoginHelper.login(this, loginCallback, 130);
            } else {
                submitCoupon();
            }
        } else {
            if (MemberManager.getInstance().getMember() != null) {
                submitCoupon();
            } else {
                openLoginScreen(false);
            }
        }
    }

    /**
     * Result 2 marks a back-out, unlike 1 and 4, which only the success dialog sets.
     */
    @Override
    public void goBack(View v) {
        // setting caller that result code is 2
        setResult(2);
        super.goBack(v);
    }

    /**
     * LoginActivity echoes request_code back in its result data only when redirect_request equals
     * Config.primaryRequestCode, which is how onActivityResult recognises 130 here.
     * initial_selection true makes LoginActivity pre-check its keep-login option when no remember
     * flag is stored.
     */
    public void openLoginScreen(boolean isGarnofenLogin) {
        // opening login screen with redirectRequestCode
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("redirect_request", Config.primaryRequestCode);
        intent.putExtra("request_code", 130);
        if(isGarnofenLogin) {
            intent.putExtra("initial_selection", true);

        } else {
            intent.putExtra("initial_selection", isGarnofenLogin);
        }

        startActivityForResult(intent, Config.primaryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // primaryResultCode with request_code 130 means the login succeeded, so the pending save
        // is retried. secondaryResultCode is what LoginActivity.finish sets when it closes without
        // sending a result; it logs the member out and closes this screen as well.
        if (requestCode == Config.primaryRequestCode) {
            // result from the login screen
            if (resultCode == Config.primaryResultCode) {
                // retrieving requestCode from intent
                if (data != null) {
                    // The -1 default means a result without the extra never matches 130, so
                    // nothing is submitted.
                    int reqCode = data.getIntExtra("request_code", -1);
                    // Detect if operation is done
                    if (reqCode == 130)
                        submitCoupon();
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                finish();
            }
        }
    }

    /**
     * Operation 0 resubmits the coupon, operation 1 falls back to the login screen, and any other
     * value does nothing.
     */
    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {

        @Override
        public void onLoginResult(int operation, int from, String garnofenErrorCode, String message, MemberModel memberModel) {
            if (operation == 0) {
                submitCoupon();
            } else if (operation == 1) {
                boolean isGarnofenLogin = false;
                if (!TextUtils.isEmpty(garnofenErrorCode)) {
                    // error code 1015 preselects keep-login on the login screen
                    isGarnofenLogin = "1015".equalsIgnoreCase(garnofenErrorCode);
                }

                // open login screen
                openLoginScreen(isGarnofenLogin);
            }
        }
    };


    /**
     * The builder and dialog go into the inherited alertBuilder and alertDialog fields, which the
     * button handlers use to dismiss. Because the dialog is not cancelable, the user must pick one
     * of the two results. Example: a name of Hafta gives the kaydedilen_kupon_adi text followed by
     * " Hafta".
     */
    private void showSaveSuccessDialog(String couponName) {
        if (!isFinishing()) {
            alertBuilder = new AlertDialog.Builder(this);

            alertBuilder.setCancelable(false);
            alertBuilder.setTitle(R.string.kupon_kaydedildi);

            String message = getString(R.string.kaydedilen_kupon_adi).concat(" " + couponName);

            alertBuilder.setMessage(message)
                    .setNegativeButton(R.string.kupon_gor, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            alertDialog.dismiss();

                            // Hide keyboard
                            GarnofenTool.hideKeyboard(couponNameEdit);

                            // setting caller that result code is 4
                            setResult(4);
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.bultene_git, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            alertDialog.dismiss();

                            // Hide keyboard
                            GarnofenTool.hideKeyboard(couponNameEdit);

                            // setting caller that result code is 1
                            setResult(1);
                            finish();
                        }
                    });

            alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }
}
