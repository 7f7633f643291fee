/*
 * Collects a username and password, logs the member in through the web API and then routes to one
 * follow-up. A flagged password leads to PasswordChangeActivity, a pending contract to
 * SozlesmeActivity, error code 1016 to the intent from createMemberActivisionIntent, and otherwise
 * control returns to the caller. The caller's redirect_request and request_code extras are read in
 * onCreate. When redirect_request equals Config.primaryRequestCode, success returns
 * primaryResultCode with request_code, and finish otherwise sets secondaryResultCode. Stored
 * credentials are restored into the fields at start, then saved or cleared after login according
 * to the keep-login radio button.
 */
package com.garnofen.ui.taboutside.login.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.Injectable;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.EmptyTextListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.managers.SystemManager;
import com.garnofen.services.fcm.GarnofenFcmHelper;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.enums.UnsafePasswordStatus;
import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.IntentHelper;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.ClearableEditText;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.LoginRequest;
import com.garnofen.webapi.member.model.LogoutRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.DeviceHelper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseFragmentActivity implements Injectable {

    /**
     * Filled in through LoginActivity_MembersInjector; its loginStatus is updated after each
     * successful login response.
     */
    @Inject
    AnnouncementUseCase announcementUseCase;

    protected static final String logTag = LoginActivity.class.getSimpleName();

    private ClearableEditText usernameEdit;
    private ClearableEditText passwordEdit;
    private TextView forgotPasswordText;
    private RadioButton keepLoginRadio;
    private RadioButton askLoginRadio;
    private TextView signUpText;
    private Button loginButton;

    /**
     * The three calls are held so a repeated request and onPause can cancel the one in flight.
     */
    private Call<BaseModel<MemberModel>> loginCall;
    private Call<BaseModel<Integer>> passwordStatusCall;
    private Call<BaseModel> logoutCall;

    /**
     * Loaded from the "remember" preference in restoreSavedLogin, then overwritten from the
     * keep-login radio in handleLoginResponse.
     */
    private boolean rememberMe = false;

    /**
     * Both default to -1 when the extra is absent; redirectRequest is compared with
     * Config.primaryRequestCode in finishLogin and finish, and requestCode is passed back or
     * forward unchanged.
     */
    private int redirectRequest = -1;
    private int requestCode = -1;

    /**
     * Set only by finishLogin's redirect branch; finish checks it so a success result is not
     * overwritten with secondaryResultCode.
     */
    private boolean resultSent = false;
    /**
     * Pre-checks keep-login only when the stored remember flag is false.
     */
    private boolean initialSelection = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        NewRelic.setInteractionName(logTag);

        setTitleText(R.string.vazgec, R.string.uye_girisi_b);

        KupondasManager.getInstance().setActive(true);

        Intent i = getIntent();
        redirectRequest = i.getIntExtra("redirect_request", -1);
        requestCode = i.getIntExtra("request_code", -1);
        initialSelection = i.getBooleanExtra("initial_selection", false);

        initViews();
        // Must run after initViews, since it writes into the edit fields and radio buttons.
        restoreSavedLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pending requests are cancelled whenever the screen is paused, which includes opening the
        // forgot-password or sign-up screen on top.
        if (loginCall != null) {
            loginCall.cancel();
        }
        if (logoutCall != null) {
            logoutCall.cancel();
        }
        if (passwordStatusCall != null) {
            passwordStatusCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtil.trackScreen("LoginScreen");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

//  -- Private Methods

    private void initViews() {

        usernameEdit = findViewById(R.id.username_edit);
        passwordEdit = findViewById(R.id.password_edit);
        keepLoginRadio = findViewById(R.id.keep_login_rb);
        askLoginRadio = findViewById(R.id.ask_login_rb);
        forgotPasswordText = findViewById(R.id.forgotPassword);
        loginButton = (Button) findViewById(R.id.login_btn);
        signUpText = findViewById(R.id.sign_up_request_textview);

        usernameEdit.setOnEditorActionListener(new EmptyTextListener(usernameEdit));
        passwordEdit.setOnEditorActionListener(new EmptyTextListener(passwordEdit));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarnofenTool.hideKeyboard(v);
                // validateInputs checks both fields before returning, so each empty field gets its
                // own error mark.
                boolean isValidated = validateInputs();
                if (isValidated) {
                    performLogin();
                } else {
                    showMessageRes(-1, "", R.string.lutfen_bilgilerinizi_eksiksiz_giriniz);
                }

            }
        });

        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarnofenTool.hideKeyboard(v);
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(v);
            }
        });
    }

    /**
     * Both values are trimmed, so " ali " is sent as "ali"; device info goes with every login.
     */
    private LoginRequest buildLoginRequest() {

        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.loginName = username;
        loginRequest.password = password;
        loginRequest.deviceInfo = DeviceHelper.getDeviceInfo(this);

        return loginRequest;
    }

    private void performLogin() {

        // A second tap replaces the previous request, so only the latest login call is in flight.
        if (loginCall != null) {
            loginCall.cancel();
        }

        showLoadingDialog();

        loginCall = GarnofenApplication.getInstance().getWebApi().login(buildLoginRequest());
        loginCall.enqueue(new GarnofenCallback<BaseModel<MemberModel>>() {

            @Override
            public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {

                // handleLoginResponse runs before the cached member and loginStatus are updated,
                // and it may already have started another screen or called finish by then.
                if (response != null && response.body() != null) {
                    MemberModel memberModel = response.body().getData();
                    handleLoginResponse(memberModel);

                    MemberManager.updateCachedMember(memberModel);

                    announcementUseCase.loginStatus = memberModel.getLoginStatus();
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int resultCode, List<GarnofenApiError> garnofenApiErrorList, BaseModel<MemberModel> errorResponse) {

                // check if activity is still foreground,
                // sometimes it could call while activity is finishing
                if (!isFinishing()) {

                    if (garnofenApiErrorList != null) {

                        // Only the first error in the list decides the path.
                        GarnofenApiError garnofenApiError = garnofenApiErrorList.get(0);
                        if (garnofenApiError != null
                                && errorResponse != null && errorResponse.getData() != null) {

                            // For 1016 with a member id above 0, the member is stored and the
                            // activation screen replaces this one; an id of 0 or below shows no
                            // message.
                            if ("1016".equalsIgnoreCase(garnofenApiError.getCode())) {
                                int memberActivationId = (int) errorResponse.getData().getMemberId();
                                if (memberActivationId > 0) {

                                    MemberManager.getInstance().setMember(errorResponse.getData());
                                    startActivity(IntentHelper.createMemberActivisionIntent(LoginActivity.this, memberActivationId));
                                    finish();

                                }
                            } else {
                                showApiError(garnofenApiError, resultCode);
                            }
                        } else {
                            handleApiErrors(garnofenApiErrorList, resultCode, false);
                        }


                    } else {
                        handleApiErrors(garnofenApiErrorList, resultCode, false);
                    }
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Called only from the invalid-token dialog. On success, the local member is logged out and
     * the screen closes through finish.
     */
    private void performLogout() {

        if (logoutCall != null) {
            logoutCall.cancel();
        }

        showLoadingDialog();

        logoutCall = GarnofenApplication.getInstance().getWebApi().logout(getMemberToken(), new LogoutRequest(this));
        logoutCall.enqueue(new GarnofenCallback<BaseModel>() {
            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {

                MemberManager.getInstance().logout();

                finish();
            }

            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onGarnofenErrorListWithData(int resultCode, List<GarnofenApiError> errorList, BaseModel errorResponse) {

                // check if activity is still foreground,
                // sometimes it could call while activity is finishing
                if (!isFinishing()) {
                    handleApiErrors(errorList, resultCode, false);
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The cache is cleared first so data fetched before login is not reused for the member.
     * startAllTabsAfterLogin is a one-shot flag reset here; in that branch no result is set, so
     * finish applies secondaryResultCode if redirect_request matched. Otherwise a redirect caller
     * gets primaryResultCode with its request_code, and any other caller gets 666.
     */
    private void finishLogin() {

        CacheManager.getInstance().getCache().clear();

        if (MemberManager.getInstance().startAllTabsAfterLogin) {
            MemberManager.getInstance().startAllTabsAfterLogin = false;
            IntentHelper.startAllTabs(this);
            finish();
        } else {

            if (redirectRequest == Config.primaryRequestCode) {
                Intent intent = new Intent();
                intent.putExtra("request_code", requestCode);
                setResult(Config.primaryResultCode, intent);
                resultSent = true;
            } else {
                setResult(666);
            }
        }
        finish();
    }

    /**
     * Not cancelable, so dismissal always goes through performLogout; the show is skipped if the
     * activity is already finishing.
     */
    public void showInvalidTokenDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(R.string.uyari));
        alertDialogBuilder.setMessage(getString(R.string.islem_basarisiz))
                .setCancelable(false)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        performLogout();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();

        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    protected boolean validateInputs() {
        boolean result = true;
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (EmptyUtils.isEmpty(username)) {
            result = false;
            usernameEdit.setError(getString(R.string.bos_alan));
        }
        if (EmptyUtils.isEmpty(password)) {
            result = false;
            passwordEdit.setError(getString(R.string.bos_alan));
        }
        return result;
    }

    /**
     * Every exit passes through here, including the finish calls made after starting the
     * password-change or contract screens. With no token, remember-me is switched off in
     * MemberManager and in preferences. A redirect caller that got no success result receives
     * secondaryResultCode, which KuponKaydetActivityV2 treats as a logout.
     */
    @Override
    public void finish() {

        if (MemberManager.getInstance().getToken() == null) {
            MemberManager.getInstance().setRememberMe(false);
            ShareTool.saveBoolean(preferences, "remember", false);
        }
        if (redirectRequest == Config.primaryRequestCode && !this.resultSent) {
            setResult(Config.secondaryResultCode);
        }

        super.finish();
    }

    /**
     * Sign-up opens only when there is no member or the member has no token; otherwise the tap
     * does nothing.
     */
    public void register(View v) {

        MemberModel memberModel = MemberManager.getInstance().getMember();

        if (memberModel == null || memberModel.getToken() == null) {

            startActivity(new Intent(v.getContext(), UyeOlActivityNew.class));
        }
    }

    // Handle garnofenLogin data
    private void handleLoginResponse(MemberModel memberModel) {

        // The stored user name is the member id, not the typed login name; typing "ali" for member
        // id 12345 stores "12345", and restoreSavedLogin later puts "12345" into the field.
        final String username = String.valueOf(memberModel.getMemberId());
        final String password = passwordEdit.getText().toString().trim();
        rememberMe = keepLoginRadio.isChecked();

        // check which radio button selected and
        // save user name and password if keep me login is checked
        if (rememberMe) {
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", username);
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", password);
            // setting remember attribute as true
            ShareTool.saveBoolean(preferences, "remember", true);
        } else {
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
            // setting remember attribute as false
            ShareTool.saveBoolean(preferences, "remember", false);
        }

        // reset the triggerCounter
        if (!memberModel.isSmsLoginEnabled())
            SystemManager.triggerCounter = 0;

        // Set before the password check, so MemberManager holds the member even when a follow-up
        // screen takes over.
        MemberManager.getInstance().setMember(memberModel);

        // The unsafe-password branch skips push registration, setLoginInfo and setCredentials,
        // which happen only on the safe branch.
        if (!memberModel.isPasswordSafe()) {
            // need to check if password is safe first
            checkPasswordSafety(memberModel);
        } else {
            // registering for push messages
            GarnofenFcmHelper.registerToGarnofenServer(getApplicationContext());

            // Reads back the values just written above; first_time_auto_login defaults to true
            // when it was never saved.
            MemberManager.getInstance().setLoginInfo(
                    ShareTool.getBoolean(preferences, "first_time_auto_login", true),
                    ShareTool.getBoolean(preferences, "remember", false),
                    GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", ""),
                    GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("password", ""));

            MemberManager.getInstance().setCredentials(username, password);

            // If a contract is pending
            if (memberModel.hasPendingContract()) {

                // contract is shown at most once a day
                if (!memberModel.isContractRequired()) {
                    // getting current last_launch_date
                    String lastLaunchDate = ShareTool.getString(preferences, "last_launch_date", "");
                    // A fixed Locale.US keeps the formatted date identical to the one saved
                    // earlier, whatever the device locale.
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                    // if lastLaunchDate equals today's date
                    if (lastLaunchDate.equals(sdfDate.format(new Date()))) {
                        // behaving as membership accepted
                        finishLogin();
                    } else {
                        // opening contract activity to sign contract
                        Intent intent = new Intent(this, SozlesmeActivity.class);
                        // With FLAG_ACTIVITY_FORWARD_RESULT, the contract screen answers this
                        // activity's caller, so the caller's result comes from there.
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        intent.putExtra("member_model", memberModel);
                        intent.putExtra("request_code", requestCode);
                        intent.putExtra("request_code", requestCode);
                        intent.putExtra("redirect_request", redirectRequest);
                        startActivity(intent);
                        // finish does not stop this method, so the date below is still saved after
                        // the screen closes.
                        finish();

                        // saving today's date in shared preference
                        ShareTool.saveString(preferences, "last_launch_date", sdfDate.format(new Date()));
                    }
                } else {
                    // opening contract activity to sign contract
                    Intent intent = new Intent(this, SozlesmeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("member_model", memberModel);
                    intent.putExtra("request_code", requestCode);
                    intent.putExtra("request_code", requestCode);
                    intent.putExtra("redirect_request", redirectRequest);
                    startActivity(intent);
                    finish();
                }
            } else {
                finishLogin();
            }
        }
    }


    /**
     * The loading dialog stays up until onDismissDialog; the member's token from the login
     * response is used because it is checked before setCredentials runs.
     */
    private void checkPasswordSafety(final MemberModel memberModel) {

        if (passwordStatusCall != null) {
            passwordStatusCall.cancel();
        }

        showLoadingDialog();

        passwordStatusCall = GarnofenApplication.getInstance().getWebApi().getPasswordStatus(memberModel.getToken());
        passwordStatusCall.enqueue(new GarnofenCallback<BaseModel<Integer>>() {
            @Override
            public void onSuccess(Call<BaseModel<Integer>> call, Response<BaseModel<Integer>> response) {

                if (response != null && response.body() != null) {
                    int statusResponse = response.body().getData();
                    // The server integer is compared with enum ordinals, so the declaration order
                    // of UnsafePasswordStatus must match the server's values. Safe or Unsafe opens
                    // the password-change screen, TokenIsInvalid shows the logout dialog, and any
                    // other value does nothing.
                    if (UnsafePasswordStatus.Safe.ordinal() == statusResponse
                            || UnsafePasswordStatus.Unsafe.ordinal() == statusResponse) {

                        Intent intent = new Intent(LoginActivity.this, PasswordChangeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        intent.putExtra("membershipInfo", memberModel);
                        intent.putExtra("passwordStatus", statusResponse);
                        intent.putExtra("currentPassword", passwordEdit.getText().toString());
                        intent.putExtra("redirect_request", redirectRequest);
                        intent.putExtra("request_code", requestCode);
                        startActivity(intent);
                        finish();
                    } else if (UnsafePasswordStatus.TokenIsInvalid.ordinal() == statusResponse) {
                        showInvalidTokenDialog();
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int resultCode, List<GarnofenApiError> errorList, BaseModel<Integer> errorResponse) {

                // check if activity is still foreground,
                // sometimes it could call while activity is finishing
                if (!isFinishing()) {
                    handleApiErrors(errorList, resultCode, false);
                }
            }

            @Override
            public void onFail(Call<BaseModel<Integer>> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            // An auth failure here is handled like an invalid-token status: the user is told and
            // then logged out.
            @Override
            public void onAuthError(int resultCode, GarnofenApiError error) {
                showInvalidTokenDialog();
            }
        });
    }

    /**
     * Restore last time's saved login
     */
    private void restoreSavedLogin() {

        // When the stored value is empty, the old credentials from MemberManager are used and then
        // nulled, so they fill the field only once.
        String username = GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", "");
        if (EmptyUtils.isEmpty(username)) {

            // check old credentials for login
            username = MemberManager.getInstance().getOldUserName();
            MemberManager.getInstance().setOldUserName(null);
        }

        String password = GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("password","");
        if (EmptyUtils.isEmpty(password)) {

            // check old credentials for login
            password = MemberManager.getInstance().getOldPassword();
            MemberManager.getInstance().setOldPassword(null);
        }

        // get remember flag from preferences
        rememberMe = ShareTool.getBoolean(preferences, "remember", false);

        // check if first time
        if (ShareTool.getBoolean(preferences, "first_time_auto_login", true) && rememberMe) {
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
            ShareTool.saveBoolean(preferences, "first_time_auto_login", false);
            ShareTool.saveBoolean(preferences, "remember", false);
        } else {
            ShareTool.saveBoolean(preferences, "first_time_auto_login", false);
        }

        usernameEdit.setText(username);
        // Places the cursor after the restored name.
        usernameEdit.setSelection(usernameEdit.length());
        passwordEdit.setText(password);

        // Set selection for "Beni hatırla"
        if (rememberMe) {
            keepLoginRadio.setChecked(true);
        } else {
            if (initialSelection) {
                keepLoginRadio.setChecked(true);
            } else {
                askLoginRadio.setChecked(true);
            }
        }
    }
}
