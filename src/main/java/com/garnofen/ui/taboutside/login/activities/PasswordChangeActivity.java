/*
 * Runs a forced password change: the member types an ID number, a new password and its repeat,
 * which are checked locally and then sent with the member's token in an update-password request.
 * On success the screen either logs in directly, shows a KvkFragment consent dialog first, or
 * saves the consent checkboxes through KvkManager before logging in. LoginHelper reports back
 * through loginCallback with request code 153, which leads to navigateAfterLogin, and that method
 * decides where the member goes next. A screen-off broadcast seen on resume cancels pending calls
 * and logs out. The navigatingAway and resultSet flags are shared between the exit paths and the
 * overridden finish().
 */
package com.garnofen.ui.taboutside.login.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.KvkManager;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.fcm.GarnofenFcmHelper;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.login.enums.UnsafePasswordStatus;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.IntentHelper;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.utils.ScreenReceiver;
import com.garnofen.view.ClearableEditText;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.LogoutRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.UpdatePasswordRequest;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Forced password change screen. The member must set a new password before logging in. Back press
 * is ignored, and leaving through goBack logs the member out. When the caller asked with
 * Config.primaryRequestCode, it always gets a result: success from navigateAfterLogin, otherwise
 * cancel from finish().
 */
public class PasswordChangeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, KvkFragment.OnKvkChangeListener {

    /**
     * Also used as the New Relic interaction name in onCreate.
     */
    protected static final String TAG = PasswordChangeActivity.class.getSimpleName();

    /**
     * Regex pattern that checks that a string is a digit sequence
     */
    private final static Pattern DIGITS_PATTERN = Pattern.compile("\\d+");

    // regex to enforce password strength requirement
    private final static Pattern PASSWORD_STRENGTH_PATTERN
            = Pattern.compile("(?=.*\\d)(?=.*[\\D]).*");

    /**
     * Always null when onCreate runs on a new instance, so the extras are read from the launching
     * intent each time.
     */
    private Bundle intentExtras;

    private ClearableEditText tcEditText;
    private ClearableEditText newPasswordEditText;
    private ClearableEditText newPasswordRepeatEditText;
    private CheckBox personalDataCheckBox;
    private CheckBox allowContactCheckBox;

    private TextView usernameTextView;
    private TextView unsafeTextView;
    private Button confirmButton;

    /**
     * Error and value fields are overwritten by every validateInputs call; a null error means the
     * field passed.
     */
    private String tcError;
    private String tcValue;
    private String passwordError;
    private String passwordValue;
    private String repeatPasswordError;
    private String repeatPasswordValue;
    /**
     * Rebuilt on each validateInputs call and filled only through addError, which skips empty
     * messages and keeps the empty-password message once.
     */
    private List<String> errors;

    /**
     * Compared with UnsafePasswordStatus.Unsafe.ordinal() to show the warning text; defaults to 0
     * when the "passwordStatus" extra is absent.
     */
    private int passwordStatus;
    /**
     * Read from the "membershipInfo" extra; initViews and logout dereference it without a check,
     * so the extra must be present.
     */
    private MemberModel memberModel;
    /**
     * Both calls are kept so that a new request cancels the previous one and cancelAndLogout can
     * cancel both.
     */
    private Call<BaseModel> updatePasswordCall;
    private Call<BaseModel> logoutCall;
    private BroadcastReceiver screenReceiver;

    private boolean kvkEnabled;
    private KvkFragment kvkFragment;


    /**
     * Both default to -1 when the extras lack them; redirectRequestCode decides whether a result
     * is returned and requestCode is only passed along.
     */
    private int redirectRequestCode = -1;
    private int requestCode = -1;
    /**
     * Set only when navigateAfterLogin has stored the success result, so the overridden finish()
     * does not replace it with secondaryResultCode.
     */
    private boolean resultSet = false;

    /**
     * Set just before a normal exit after login so that cancelAndLogout skips clearing credentials
     * and the logout request.
     */
    private boolean navigatingAway = false;

    /**
     * Status 0 continues through onLoginSuccess with the request code; status 1 reopens login for
     * a result, flagging an error only for error code "102", and closes this screen; status 2 is
     * only logged.
     */
    protected LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int status, int code, String errorCode, String title, MemberModel memberModel) {
            switch (status) {
                case 0:
                    PasswordChangeActivity.this.onLoginSuccess(code);

                    break;
                case 1:

                    boolean hasError = false;
                    if (!TextUtils.isEmpty(errorCode) && "102".equalsIgnoreCase(errorCode)) {
                        hasError = true;
                    }
                    PasswordChangeActivity.this.startLoginForResult(Config.primaryRequestCode, code, hasError);
                    PasswordChangeActivity.this.finish();
                    break;
                case 2:
                    Timber.d("unsafe");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void goBack(View view) {
        // The screen does not close here; it finishes only when the logout request succeeds.
        logout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_change);
        NewRelic.setInteractionName(TAG);

        AnalyticsUtil.trackScreen("ZorunluSifreBelirleme");

        // Extras are read from the launching intent on first creation and on recreation alike.
        if (intentExtras == null) {
            intentExtras = getIntent().getExtras();
        }
        if (intentExtras != null) {
            memberModel = intentExtras.getParcelable("membershipInfo");
            passwordStatus = intentExtras.getInt("passwordStatus");
            redirectRequestCode = intentExtras.getInt("redirect_request", -1);
            requestCode = intentExtras.getInt("request_code", -1);
        }

        // initViews must run first because setUserName writes into usernameTextView, which it
        // looks up.
        initViews();
        setUserName();
        registerScreenReceiver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ScreenReceiver.isScreenOn is a static flag; if it reports the screen went off, the
        // member is logged out on return and the flag is reset so the next resume does not log out
        // again.
        if (!ScreenReceiver.isScreenOn) {
            cancelAndLogout();
            ScreenReceiver.isScreenOn = true;
        }
        // Re-read on every resume; updatePassword, navigateAfterLogin and
        // savePersonalDataPreferences use it to decide whether the KVK dialog is shown.
        kvkEnabled = preferences.getBoolean(Config.kvkPopupEnabledKey, false);
    }

    /**
     * The receiver is registered on this context and unregistered in onDestroy.
     */
    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        screenReceiver = new ScreenReceiver();
        // Registered on this context only, so onDestroy's unregisterReceiver matches it.
        registerReceiver(screenReceiver, intentFilter);
    }


    /**
     * Cancels pending requests and, unless the screen is being left normally,
     * clears the saved credentials and logs the member out
     */
    private void cancelAndLogout() {
        // İstekleri iptal et
        if (updatePasswordCall != null) {
            // Cancelling stops a late response from acting on a screen that is being logged out.
            updatePasswordCall.cancel();
        }

        if (logoutCall != null) {
            logoutCall.cancel();
        }

        // Skipped when navigateAfterLogin has already started a normal exit, so a completed login
        // keeps its stored credentials.
        if (!navigatingAway) {
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
            ShareTool.saveBoolean(preferences, "remember", false);
            logout();
        }

    }

    // UI
    private void initViews() {
        setTitleText(-1, R.string.zorunlu_sifre_Degisikligi);

        // setup UI
        unsafeTextView = (TextView) this.findViewById(R.id.unsafe_txt);
        // The string resource holds markup, so it is parsed with Html.fromHtml rather than set as
        // plain text.
        unsafeTextView.setText(Html.fromHtml(getString(R.string.password_change_desc_unsafe)));
        int visibility = UnsafePasswordStatus.Unsafe.ordinal() == passwordStatus ? View.VISIBLE : View.GONE;
        unsafeTextView.setVisibility(visibility);

        tcEditText = (ClearableEditText) this.findViewById(R.id.tc_edit_id);
        tcEditText.setOnTouchListener(this);
        tcEditText.setOnFocusChangeListener(this);

        newPasswordEditText = (ClearableEditText) this.findViewById(R.id.new_pass_edit_id);
        newPasswordEditText.setOnTouchListener(this);
        newPasswordEditText.setOnFocusChangeListener(this);

        newPasswordRepeatEditText = (ClearableEditText) this.findViewById(R.id.new_pass_repeat_edit_id);
        newPasswordRepeatEditText.setOnTouchListener(this);
        newPasswordRepeatEditText.setOnFocusChangeListener(this);

        confirmButton = (Button) this.findViewById(R.id.confirm_btn_id);
        confirmButton.setOnClickListener(this);

        usernameTextView = (TextView) this.findViewById(R.id.username_txt);

        personalDataCheckBox = (CheckBox) this.findViewById(R.id.cb_personal_data_protection);
        allowContactCheckBox = (CheckBox) this.findViewById(R.id.cb_allow_contact);


        // Presets the consent views from the member's current flags; memberModel must not be null
        // here.
        KvkManager.Companion.initKvkViews(this, getWindow().getDecorView(), memberModel.isPersonalDataProtectionAllowed(), memberModel.isContactAllowed());
    }

    /**
     * Builds the greeting name; for example name "Ali" and surname "kaya" give "Ali KAYA,", while
     * an empty surname gives "Ali,". The result is formatted into sayin_with_value and parsed as
     * HTML.
     */
    private void setUserName() {
        if (memberModel != null) {
            String name = memberModel.getName();
            String surname = "";
            if (!EmptyUtils.isEmpty(memberModel.getSurname())) {
                surname = memberModel.getSurname();
                surname = surname.toUpperCase();
                surname = " " + surname + ",";
            } else {
                surname = surname + ",";
            }
            String username = name + surname;
            usernameTextView.setText(Html.fromHtml(String.format(getString(R.string.sayin_with_value), username)));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The request is sent only when validation yields no error messages.
        if (id == R.id.confirm_btn_id) {
            List<String> validationErrors = validateInputs();
            if (!validateAndShowErrors(validationErrors))
                return;
            updatePassword();
        }
    }

    /**
     * Cancels any pending logout and sends a new one with the member token. On success the member,
     * stored credentials and remember flag are cleared and the screen finishes. On an auth error
     * the same clearing happens and the tab screen is opened. On failure only a message is shown
     * and the screen stays.
     */
    private void logout() {
        if (logoutCall != null) {
            logoutCall.cancel();
        }

        showLoadingDialog();
        logoutCall = GarnofenApplication.getInstance().getWebApi().logout(memberModel.getToken(), new LogoutRequest(this));

        logoutCall.enqueue(new GarnofenCallback<BaseModel>() {

            @Override
            public void onAuthError(int errorCode, GarnofenApiError e) {
                MemberManager.getInstance().logout();
                clearSavedCredentials();
                IntentHelper.startAllTabs(PasswordChangeActivity.this);
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenApiErrors, BaseModel responseModel) {
                // Error dialogs are not shown once the activity is finishing.
                if (!isFinishing()) {
                    handleApiErrors(garnofenApiErrors, errorCode, false);
                }
            }

            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
                MemberManager.getInstance().logout();
                GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
                GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
                ShareTool.saveBoolean(preferences, "remember", false);
                finish();
            }
        });

    }

    /**
     * Empties the stored username and password and turns off the remember flag, the same steps
     * logout's onSuccess performs inline.
     */
    private void clearSavedCredentials() {
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
        ShareTool.saveBoolean(preferences, "remember", false);
    }

    /**
     * Checks the ID number, the password and the repeat in that order and returns the collected
     * messages, empty when all pass. It also colors the field hints to mark failing fields.
     */
    private List<String> validateInputs() {
        errors = new ArrayList<>();
        // Check for a valid tc
        tcValue = tcEditText.getText().toString();
        // ID rules in order: not empty, at least 11 characters, digits only; for example
        // "1234567890a" passes the length check but fails DIGITS_PATTERN, and no upper length
        // limit is applied.
        if (EmptyUtils.isEmpty(tcEditText.getText().toString())) {
            tcError = getString(R.string.error_empty_tc);
        } else if (tcValue != null && !tcValue.equals("") && tcValue.length() < 11) {
            tcError = getString(R.string.error_tc_char);
        } else if (!matches(DIGITS_PATTERN, tcEditText.getText().toString())) {
            tcError = getString(R.string.error_invalid_tc);
        } else {
            tcError = null;
        }
        addError(tcError);

        // Only the ID field is colored here; the two password fields are colored together further
        // down.
        setFieldError(tcEditText, tcError);

        // Check for a valid password.
        passwordValue = newPasswordEditText.getText().toString();
        // Password rules in order: not empty, at least 6 characters, no whitespace, and at least
        // one digit plus one non-digit; "abc123" passes, "123456" and "abcdef" fail the strength
        // pattern.
        if (EmptyUtils.isEmpty(passwordValue)) {
            passwordError = getString(R.string.sifre_alanlari_bos_gecilemez);
        } else if (passwordValue.length() < 6) {
            passwordError = getString(R.string.error_char_password);
        } else if (Utility.containsWhitespace(passwordValue)) {
            passwordError = getString(R.string.error_empty_char_password);
        } else if (!matches(PASSWORD_STRENGTH_PATTERN, passwordValue)) {
            passwordError = getString(R.string.error_invalid_password);
        } else {
            passwordError = null;
        }
        addError(passwordError);

        // Check that the repeated password matches.
        repeatPasswordValue = newPasswordRepeatEditText.getText().toString();
        if (EmptyUtils.isEmpty(repeatPasswordValue)) {
            repeatPasswordError = getString(R.string.sifre_alanlari_bos_gecilemez);
        } else if (!repeatPasswordValue.equals(newPasswordEditText.getText().toString())) {
            repeatPasswordError = getString(R.string.error_different_password);
        } else {
            repeatPasswordError = null;
        }
        addError(repeatPasswordError);

        // Either password error marks both fields; "hata" only needs to be non-empty, because
        // setFieldError looks only at emptiness.
        if (!(EmptyUtils.isEmpty(passwordError) && EmptyUtils.isEmpty(repeatPasswordError))) {
            setFieldError(newPasswordRepeatEditText, "hata");
            setFieldError(newPasswordEditText, "hata");
        }

        return errors;
    }

    /**
     * Cancels any pending request, then sends the ID number and the new password with the member
     * token. The callback shows server errors, or continues to login, consent saving or the KVK
     * dialog.
     */
    private void updatePassword() {
        if (updatePasswordCall != null) {
            updatePasswordCall.cancel();
        }

        showLoadingDialog();

        // The token stays null when there is no member model.
        String token = null;
        if (memberModel != null) {
            token = memberModel.getToken();
        }

        updatePasswordCall = GarnofenApplication.getInstance().getWebApi().updatePassword(token, new UpdatePasswordRequest(tcEditText.getText().toString(), newPasswordEditText.getText().toString()));

        updatePasswordCall.enqueue(new GarnofenCallback<BaseModel>() {

            @Override
            public void onAuthError(int errorCode, GarnofenApiError e) {
                showAuthErrorDialog(getString(R.string.islem_gerceklesmedi_uye_girisi));
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenApiErrors, BaseModel responseModel) {
                // Each server error colors its matching field, and all messages are joined in one
                // dialog; if all three fields are empty, validateAndShowErrors shows the "fill
                // all" message instead.
                if (garnofenApiErrors != null) {
                    List<String> list = new ArrayList<>();
                    for (GarnofenApiError garnofenApiError : garnofenApiErrors) {
                        highlightErrorField(garnofenApiError);
                        list.add(garnofenApiError.getMessage());
                    }
                    validateAndShowErrors(list);
                } else {
                    // Without an error list only the error code is used: no-internet gets its own
                    // message and every other code the generic failure text.
                    switch (errorCode) {

                        case GarnofenCallback.NO_INTERNET_CODE:
                            showMessageRes(-1, "", R.string.internet_yok);
                            break;

                        default:
                            showMessage(-1, "", getString(R.string.islem_basarisiz));
                            break;
                    }
                }
            }

            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
                // The first branch runs only when both boxes are unchecked and the member already
                // has both flags false. Any other checkbox state registers with the push server
                // and saves the consent choices first.
                if (!personalDataCheckBox.isChecked() && !allowContactCheckBox.isChecked()
                        && personalDataCheckBox.isChecked() == memberModel.isPersonalDataProtectionAllowed() && allowContactCheckBox.isChecked() == memberModel.isContactAllowed()) {
                    // Here personalDataCheckBox is unchecked, so login happens directly when a
                    // contract is required or the KVK popup is disabled; otherwise the dialog is
                    // shown and its listener, onKvkChanged, logs in.
                    if (memberModel != null && memberModel.isContractRequired() || personalDataCheckBox.isChecked() || !kvkEnabled) {
                        login();
                    } else {
                        kvkFragment = KvkFragment.Companion.newInstance("Zorunlu Şifre", personalDataCheckBox.isChecked(), allowContactCheckBox.isChecked());
                        kvkFragment.setKvkChangeListener(PasswordChangeActivity.this);
                        kvkFragment.show(getSupportFragmentManager(), "KvkFragment");
                    }
                } else {
                    GarnofenFcmHelper.registerToGarnofenServer(getApplicationContext());
                    PasswordChangeActivity.this.savePersonalDataPreferences(memberModel);
                }
            }
        });
    }

    /**
     * Ignores null or empty messages; the empty-password message is added at most once, so with
     * both password fields empty the dialog lists it a single time.
     */
    private void addError(String errorMessage) {

        if (!EmptyUtils.isEmpty(errorMessage)) {
            if (getString(R.string.sifre_alanlari_bos_gecilemez).equals(errorMessage)) {

                if (!errors.contains(getString(R.string.sifre_alanlari_bos_gecilemez))) {
                    errors.add(errorMessage);
                }
            } else {
                errors.add(errorMessage);
            }
        }
    }

    /**
     * Shows the given errors in a dialog
     *
     * @return true if there is no error to show
     */
    private boolean validateAndShowErrors(List<String> errorList) {

        // When all three fields are empty, one "fill all" message replaces the list and false is
        // returned, even for a server error list.
        if (EmptyUtils.isEmpty(tcEditText.getText().toString()) && EmptyUtils.isEmpty(newPasswordEditText.getText().toString()) && EmptyUtils.isEmpty(newPasswordRepeatEditText.getText().toString())) {
            showMessage(-1, "", getString(R.string.error_fill_all_informations));
            return false;
        }

        String errorMessageDialog = null;
        if (errorList != null) {
            // Each non-empty entry becomes "! message\n"; for example ["a", "b"] gives "! a\n!
            // b\n".
            for (int i = 0; i < errorList.size(); i++) {
                if (!EmptyUtils.isEmpty(errorList.get(i))) {
                    if (errorMessageDialog == null) {
                        errorMessageDialog = "! " + errorList.get(i) + "\n";
                    } else {
                        errorMessageDialog = errorMessageDialog + "! " + errorList.get(i) + "\n";
                    }
                }
            }
            // An empty list, or one with only empty entries, counts as no error.
            if (errorMessageDialog == null) {
                return true;
            }
            showMessage(-1, "", errorMessageDialog);
        }
        // A null list also returns false, without showing a dialog.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touching a field clears its error color; returning false leaves the event unconsumed so
        // normal focus and cursor handling still happen.
        switch (v.getId()) {
            case R.id.tc_edit_id:
                setFieldError(tcEditText, "");
                tcEditText.setFocusable(true);
                break;

            case R.id.new_pass_edit_id:
                setFieldError(newPasswordEditText, "");
                break;

            case R.id.new_pass_repeat_edit_id:
                setFieldError(newPasswordRepeatEditText, "");
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus resets the color; losing focus leaves the field as it is.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.tc_edit_id:
                    setFieldError(tcEditText, "");
                    break;

                case R.id.new_pass_edit_id:
                    setFieldError(newPasswordEditText, "");
                    break;

                case R.id.new_pass_repeat_edit_id:
                    setFieldError(newPasswordRepeatEditText, "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only whether the message is empty decides the hint color; the text itself is not displayed.
     */
    private void setFieldError(EditText editText, String errorMessage) {

        if (!EmptyUtils.isEmpty(errorMessage)) {
            GarnofenTool.setErrorHintColor(this, editText);
        } else {
            GarnofenTool.setBlueHintColor(this, editText);
        }
    }

    /**
     * Called by KvkFragment; ticks the personal-data box when MemberManager's member now allows
     * it, then starts login, which returns to navigateAfterLogin.
     */
    @Override
    public void onKvkChanged() {
        if (MemberManager.getInstance().getMember().isPersonalDataProtectionAllowed()) {
            personalDataCheckBox.setChecked(true);
        }
        login();
    }

    /**
     * With remember on, the member id and the new password are stored; otherwise both are cleared
     * and remember is forced off. Login info is then read back from storage, so it holds empty
     * strings when remember is off. Code 153 is the request code loginCallback hands back to
     * onLoginSuccess.
     */
    private void login() {
        String userName;
        String password;

        if (ShareTool.getBoolean(this.preferences, "remember", false)) {
            userName = String.valueOf(memberModel.getMemberId());
            password = newPasswordEditText.getText().toString();
            // Save credentials
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", password);
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", userName);
        } else {
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
            ShareTool.saveBoolean(this.preferences, "remember", false);
        }

        // login after password change
        MemberManager.getInstance().setMember(memberModel);

        MemberManager.getInstance().setLoginInfo(
                ShareTool.getBoolean(this.preferences, "first_time_auto_login", true),
                ShareTool.getBoolean(this.preferences, "remember", false),
                GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", ""),
                GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("password", "")
        );
        LoginHelper.login(this, loginCallback, 153);

    }

    /**
     * Only request code 153, the one login() passes, leads on; other codes are ignored.
     */
    public void onLoginSuccess(int requestCode) {

        switch (requestCode) {
            case 153:
                navigateAfterLogin();
                break;
        }
    }

    /**
     * Not calling super keeps back press from closing the screen.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen
    }

    /**
     * Picks the exit after login in order: contract screen when a contract is required, success
     * result when the caller used primaryRequestCode, otherwise finish or show the KVK dialog.
     */
    private void navigateAfterLogin() {
        if (memberModel != null && memberModel.isContractRequired()) {

            Intent intent = new Intent(this, SozlesmeActivity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
            // SozlesmeActivity, which receives the request codes and the member.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("request_code", requestCode);
            intent.putExtra("redirect_request", redirectRequestCode);
            intent.putExtra("member_model", memberModel);
            startActivity(intent);
            navigatingAway = true;
            finish();

        } else if (redirectRequestCode == Config.primaryRequestCode) {

            Intent returnIntent = new Intent();
            returnIntent.putExtra("request_code", requestCode);
            // resultSet must be true before finish() so the override keeps primaryResultCode.
            setResult(Config.primaryResultCode, returnIntent);
            resultSet = true;
            navigatingAway = true;
            finish();

        } else {
            // After onKvkChanged logs in again, kvkFragment is no longer null, so this second pass
            // finishes instead of showing the dialog twice.
            if ((personalDataCheckBox.isChecked() || !kvkEnabled) || kvkFragment != null) {
                navigatingAway = true;
                finish();
                return;
            }

            kvkFragment = KvkFragment.Companion.newInstance("Zorunlu Şifre", personalDataCheckBox.isChecked(), allowContactCheckBox.isChecked());
            kvkFragment.setKvkChangeListener(this);
            kvkFragment.show(getSupportFragmentManager(), "KvkFragment");
        }
    }

    @Override
    public void finish() {
        // A primaryRequestCode caller receives a cancel result unless a success result was already
        // set.
        if (redirectRequestCode == Config.primaryRequestCode && !resultSet) {
            setResult(Config.secondaryResultCode);
        }
        super.finish();

    }

    /**
     * Validates a string against a pattern
     *
     * @param pattern the pattern to match
     * @param s       the string to test
     * @return whether the string matches the pattern
     */
    private boolean matches(Pattern pattern, CharSequence s) {
        // matches() needs the whole string to match; for example "123a" fails DIGITS_PATTERN even
        // though it starts with digits.
        return pattern.matcher(s).matches();
    }

    /**
     * The dialog cannot be dismissed without its button; pressing it logs the member out and
     * closes the screen. Nothing is shown while the activity is finishing.
     */
    public void showAuthErrorDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMessage).setCancelable(false).setPositiveButton(
                "Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        MemberManager.getInstance().logout();
                        PasswordChangeActivity.this.finish();
                    }
                });

        AlertDialog alert = builder.create();
        if (!isFinishing()) {
            alert.show();
        }

    }

    /**
     * Maps server error codes to fields: "1002" the new password, "1003" the repeat, "1000" or
     * "1001" the ID number, and "1004" both password fields. Other codes color nothing.
     */
    private void highlightErrorField(GarnofenApiError error) {
        if ("1002".equalsIgnoreCase(error.getCode())) {
            setFieldError(newPasswordEditText, error.getMessage());
        } else if ("1003".equalsIgnoreCase(error.getCode())) {
            setFieldError(newPasswordRepeatEditText, error.getMessage());
        } else if ("1001".equalsIgnoreCase(error.getCode()) || "1000".equalsIgnoreCase(error.getCode())) {
            setFieldError(tcEditText, error.getMessage());
        } else if ("1004".equalsIgnoreCase(error.getCode())) {
            setFieldError(newPasswordEditText, error.getMessage());
            setFieldError(newPasswordRepeatEditText, error.getMessage());
        }
    }

    /**
     * Sends the checkbox states, and the listener shows and hides the loading dialog around the
     * request. A successful save, or a disabled KVK popup, leads to login; otherwise the KVK
     * dialog is shown and onKvkChanged logs in.
     */
    private void savePersonalDataPreferences(final MemberModel memberModel) {

        KvkManager.Companion.sendSavePersonalDataProtectionRequest(memberModel, personalDataCheckBox.isChecked(), allowContactCheckBox.isChecked(), "Zorunlu Şifre", new KvkManager.OnSavePersonalDataProtectionRequestListener() {
            @Override
            public void onRequestStarted() {
                showLoadingDialog();
            }

            @Override
            public void onRequestDismissed() {
                dismissLoadingDialog();
            }

            @Override
            public void onRequestSucceeded(boolean isSuccess) {
                if (isSuccess || !kvkEnabled) {
                    login();
                    return;
                }
                kvkFragment = KvkFragment.Companion.newInstance("Zorunlu Şifre", personalDataCheckBox.isChecked(), allowContactCheckBox.isChecked());
                kvkFragment.setKvkChangeListener(PasswordChangeActivity.this);
                kvkFragment.show(getSupportFragmentManager(), "KvkFragment");

            }
        });
    }
}
