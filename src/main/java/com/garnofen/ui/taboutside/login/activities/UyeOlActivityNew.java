/*
 * Runs a sign-up screen: it binds the form fields and consent checkboxes, checks them locally, and
 * on success posts a member-save request to the web API. A tap on the join button runs
 * validateForm, which calls collectErrors to fill each field's error string and recolour hints;
 * the agreement checkbox must then be ticked before buildRequest and submitMember run.
 * submitMember keeps the one request in flight in registerCall, which is cancelled on resubmit and
 * in onPause. A successful reply replaces stored credentials with the new member id and password
 * and opens the welcome screen. An error reply is routed by its first error code to a field
 * highlight, a message, a forgotten-password screen or a direct jump into the main tabs.
 */
package com.garnofen.ui.taboutside.login.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.UtilTime;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.fcm.GarnofenFcmHelper;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.fragments.DatePickerFragment;
import com.garnofen.ui.taboutside.uyeislemleri.AydinlatmaVeRizaBeyaniActivity;
import com.garnofen.ui.taboutside.uyeislemleri.UyelikSozlesmesiActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.ClearableEditText;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.MemberSaveRequestModel;
import com.garnofen.webapi.utils.DeviceHelper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.databinding.NewMemberBinding;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click, focus and date-picker listener, so each handler dispatches by view id.
 */
public class UyeOlActivityNew extends BaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener, DatePickerFragment.DatePickerCallback {

    protected static final String TAG = UyeOlActivityNew.class.getSimpleName();
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
    /**
     * Used with matches(), so the whole string must be digits; "0555a" fails.
     */
    private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");
    /**
     * The two lookaheads require at least one digit and at least one non-digit anywhere: "abc123"
     * passes, while "123456" and "abcdef" fail. Length and whitespace are checked separately in
     * collectErrors.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("(?=.*\\d)(?=.*[\\D]).*");
    /**
     * This cap is applied only to the two password fields, through length filters in initViews.
     */
    private final int maxInputLength = 20;

    private NewMemberBinding binding;
    private ClearableEditText nameEdit, surnameEdit, tcEdit, phoneEdit, mailEdit;
    private EditText birthEdit, passEdit, passRepeatEdit;
    /**
     * Each field has an error string, null when valid, and a value captured during collectErrors.
     */
    private String nameError, nameValue;
    private String surnameError, surnameValue;
    private String tcError, tcValue;
    private String phoneError, phoneValue;
    /**
     * birthValue is set only by onDateChosen, not by collectErrors, and hasInputInBothGroups reads
     * it.
     */
    private String birthError, birthValue;
    private String mailError, mailValue;
    private String passError, passValue;
    private String repeatError, repeatValue;
    private Button joinButton;
    /**
     * Rebuilt on every collectErrors run, with one entry per check in form order and null for a
     * passing field.
     */
    private List<String> errors;
    /**
     * The single registration request in flight; submitMember cancels any earlier one and onPause
     * cancels it too, so leaving the screen drops a pending sign-up.
     */
    private Call<BaseModel<MemberModel>> registerCall;
    /**
     * Stays -1 until a date is picked; these three values are handed to DatePickerFragment so it
     * reopens on the last chosen date.
     */
    private int selectedDay = -1;
    private int selectedMonth;
    private int selectedYear;
    private CheckBox acceptAgreementCheckBox;
    private CheckBox personalDataProtectionCheckBox;
    private CheckBox allowContactCheckBox;

    /**
     * Logs out any current member, blanks the stored user name and password, and turns off the
     * remember flag, so nothing from an earlier account carries over into the new sign-up or the
     * jump into the main tabs.
     */
    private void clearSavedCredentials() {
        MemberManager.getInstance().logout();
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
        ShareTool.saveBoolean(preferences, "remember", false);
    }

    private MemberSaveRequestModel buildRequest() {
        MemberSaveRequestModel memberSaveRequestModel = new MemberSaveRequestModel();
        memberSaveRequestModel.setName(nameEdit.getText().toString());
        memberSaveRequestModel.setSurname(surnameEdit.getText().toString());
        memberSaveRequestModel.setTcNo(tcEdit.getText().toString());
        // The field text is parsed with the d.M.yyyy pattern and re-emitted in the
        // yyyy-MM-dd'T'HH:mm:ss pattern the request carries; 5.3.1990 reads as day 5, month 3.
        memberSaveRequestModel.setBirthDate(UtilTime.convertDateFormat(birthEdit.getText().toString(), "d.M.yyyy", "yyyy-MM-dd'T'HH:mm:ss"));
        memberSaveRequestModel.setMobilePhoneNumber(phoneEdit.getText().toString());
        memberSaveRequestModel.setEmail(mailEdit.getText().toString());
        memberSaveRequestModel.setPassword(passEdit.getText().toString());
        memberSaveRequestModel.setPasswordAgain(passRepeatEdit.getText().toString());
        // The two consent flags come straight from their checkboxes; the agreement box itself is
        // not sent and only gates submission in onClick.
        memberSaveRequestModel.setAllowContract(allowContactCheckBox.isChecked());
        memberSaveRequestModel.setPersonalDataProtect(personalDataProtectionCheckBox.isChecked());
        memberSaveRequestModel.setDeviceInfo(DeviceHelper.getDeviceInfo(this));

        return memberSaveRequestModel;
    }

    /**
     * Runs each field check in turn, storing the value and error, adding the error (or null) to
     * errors and recolouring the hint through setFieldState. The first failing rule wins in each
     * chain, so one field yields at most one message.
     */
    private void collectErrors() {
        errors = new ArrayList<String>();
        //namesurnamevalues
        nameValue = nameEdit.getText().toString();
        if (EmptyUtils.isEmpty(nameValue)) {
            nameError = getString(R.string.error_empty_name);
        } else {
            nameError = null;
        }
        errors.add(nameError);
        setFieldState(nameEdit, nameError);

        surnameValue = surnameEdit.getText().toString();
        if (EmptyUtils.isEmpty(surnameValue)) {
            surnameError = getString(R.string.error_empty_surname);
        } else {
            surnameError = null;
        }
        errors.add(surnameError);
        setFieldState(surnameEdit, surnameError);
        //tcvalues
        tcValue = tcEdit.getText().toString();
        // For the TC number, 12345 gives the length message since 5 < 11; a length-11 value such
        // as 1234567890a passes the length test and then fails the digits-only test.
        if (EmptyUtils.isEmpty(tcEdit.getText().toString())) {
            tcError = getString(R.string.error_empty_tc);
        } else if (tcValue != null && !tcValue.equals("") && tcValue.length() < 11) {
            tcError = getString(R.string.error_tc_char);
        } else if (!matches(DIGITS_PATTERN, tcEdit.getText().toString())) {
            tcError = getString(R.string.error_invalid_tc);
        } else {
            tcError = null;
        }
        errors.add(tcError);
        setFieldState(tcEdit, tcError);
        //birthvalues
        if (EmptyUtils.isEmpty(birthEdit.getText().toString())) {
            birthError = getString(R.string.error_empty_birth);
        } else {
            birthError = null;
        }
        errors.add(birthError);
        setFieldState(birthEdit, birthError);
        //phonevalues
        phoneValue = phoneEdit.getText().toString();
        if (EmptyUtils.isEmpty(phoneEdit.getText().toString())) {
            phoneError = getString(R.string.error_empty_phone);
        } else if (phoneValue != null && !phoneValue.equals("") && phoneValue.length() < 10) {
            phoneError = getString(R.string.error_phone_char);
        } else if (!matches(DIGITS_PATTERN, phoneEdit.getText().toString())) {
            phoneError = getString(R.string.error_invalid_phone);
        } else if (phoneValue != null && !phoneValue.equals("") && phoneValue.length() < 10) {
            phoneError = getString(R.string.error_invalid_phone);
        } else {
            phoneError = null;
        }
        errors.add(phoneError);
        setFieldState(phoneEdit, phoneError);
        //mailvalues
        mailValue = mailEdit.getText().toString();
        if (EmptyUtils.isEmpty(mailValue)) {
            mailError = getString(R.string.error_empty_mail);
        } else if (!matches(EMAIL_PATTERN, mailEdit.getText().toString())) {
            mailError = getString(R.string.error_invalid_mail);
        } else {
            mailError = null;
        }
        errors.add(mailError);
        setFieldState(mailEdit, mailError);
        //passvalues
        passValue = passEdit.getText().toString();
        // The rules run in this order: empty, shorter than 6, any whitespace, then the
        // digit-plus-non-digit pattern. "abc12" stops at the length rule, while "abcdef" reaches
        // the pattern and fails it.
        if (EmptyUtils.isEmpty(passValue)) {
            passError = getString(R.string.error_empty_password);
        } else if (passValue.length() < 6) {
            passError = getString(R.string.error_char_password);
        } else if (Utility.containsWhitespace(passValue)) {
            passError = getString(R.string.error_empty_char_password);
        } else if (!matches(PASSWORD_PATTERN, passValue)) {
            passError = getString(R.string.error_invalid_password);
        } else {
            passError = null;
        }
        // No setFieldState here; both password hints are coloured together below, once the repeat
        // check is known.
        errors.add(passError);

        //repeatPassValues
        repeatValue = passRepeatEdit.getText().toString();
        // The repeat is compared against the live password text, so an empty repeat with an empty
        // password counts as matching; the empty password is already reported above.
        if (!repeatValue.equals(passEdit.getText().toString())) {
            repeatError = getString(R.string.error_different_password);
        } else {
            repeatError = null;
        }
        errors.add(repeatError);

        // Any password-side error marks both fields with a placeholder message. Because
        // setFieldState empties both password fields for any non-empty message, the user must type
        // both again.
        if (!EmptyUtils.isEmpty(passError) || !EmptyUtils.isEmpty(repeatError)) {
            setFieldState(passRepeatEdit, "hata");
            setFieldState(passEdit, "hata");
        }
    }

    /**
     * Returns true only when every check passed; otherwise it shows one dialog and returns false.
     * collectErrors runs first, so hints are recoloured even when the early group check fails.
     */
    private boolean validateForm() {
        collectErrors();

        //Check that both groups of fields have input...
        if (!hasInputInBothGroups()) {
            showMessage(-1, "", getString(R.string.error_fill_all_informations));
            return false;
        }

        //Collect the incorrect ones....
        if (errors != null) {
            // Messages are joined as "! error\n" per failing field; with name and mail failing the
            // dialog shows two such lines. With none failing, messages stays null and the form
            // counts as valid.
            String messages = null;
            for (int i = 0; i < errors.size(); i++) {
                if (!EmptyUtils.isEmpty(errors.get(i))) {
                    if (messages == null) {
                        messages = "! " + errors.get(i) + "\n";
                    } else {
                        messages += "! " + errors.get(i) + "\n";
                    }
                }
            }
            if (messages == null) {
                return true;
            } else {
                showMessage(-1, "", messages);
            }
        }
        return false;
    }

    /**
     * Returns false if both name fields are empty or if every identity field is empty; filling
     * only the name, for example, fails. The birth date is tested through birthValue, which only
     * the picker sets.
     */
    public boolean hasInputInBothGroups() {
        boolean identityFieldsEmpty = EmptyUtils.isEmpty(tcEdit.getText().toString())
                && EmptyUtils.isEmpty(phoneEdit.getText().toString())
                && EmptyUtils.isEmpty(birthValue)
                && EmptyUtils.isEmpty(mailEdit.getText().toString())
                && EmptyUtils.isEmpty(passEdit.getText().toString())
                && EmptyUtils.isEmpty(passRepeatEdit.getText().toString());
        boolean nameFieldsEmpty = EmptyUtils.isEmpty(nameEdit.getText().toString())
                && EmptyUtils.isEmpty(surnameEdit.getText().toString());

        return !identityFieldsEmpty && !nameFieldsEmpty;
    }

    /**
     * Takes views from the included layout binding and routes focus and clicks to this activity;
     * it must run after the binding is inflated in onCreate and before any handler reads these
     * field references.
     */
    public void initViews() {
        nameEdit = binding.centerBinding.nameEdit;
        nameEdit.setOnFocusChangeListener(this);
        surnameEdit = binding.centerBinding.surnameEdit;
        surnameEdit.setOnFocusChangeListener(this);
        tcEdit = binding.centerBinding.tcEdit;
        tcEdit.setOnFocusChangeListener(this);
        birthEdit = binding.centerBinding.birthEdit;
        birthEdit.setOnFocusChangeListener(this);
        birthEdit.setOnClickListener(this);
        phoneEdit = binding.centerBinding.phoneEdit;
        phoneEdit.setOnFocusChangeListener(this);
        mailEdit = binding.centerBinding.mailEdit;
        mailEdit.setOnFocusChangeListener(this);
        passEdit = binding.centerBinding.passEdit;
        passEdit.setOnFocusChangeListener(this);
        passEdit.setFilters(GarnofenTool.getLengthFilters(maxInputLength));
        passRepeatEdit = binding.centerBinding.passRepeatEdit;
        passRepeatEdit.setOnFocusChangeListener(this);
        passRepeatEdit.setFilters(GarnofenTool.getLengthFilters(maxInputLength));
        binding.centerBinding.acceptAgreementText.setOnClickListener(this);
        joinButton = binding.centerBinding.joinButton;
        joinButton.setOnClickListener(this);
        // Tapping the whole row around either consent checkbox opens the disclosure screen.
        View personalDataProtectionRoot = binding.centerBinding.kvkButtons.llPersonalDataProtectionRoot;
        View allowContactRoot = binding.centerBinding.kvkButtons.llAllowContactRoot;

        personalDataProtectionRoot.setOnClickListener(this);
        allowContactRoot.setOnClickListener(this);

        acceptAgreementCheckBox = binding.centerBinding.acceptAgreement;
        personalDataProtectionCheckBox = binding.centerBinding.kvkButtons.cbPersonalDataProtection;
        allowContactCheckBox = binding.centerBinding.kvkButtons.cbAllowContact;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Request 100 with data and RESULT_OK fills the birth field from the "date" extra.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                birthEdit.setText(data.getStringExtra("date"));
            }
        } else {
            // With no data, request 101 finishes this screen for any result code, while 102 does
            // so only with RESULT_OK, since && binds tighter than ||.
            if (requestCode == 101 || requestCode == 102 && resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birth_edit_id:
                // Hides the keyboard before the picker opens; the picker then supplies the date
                // through onDateChosen.
                GarnofenTool.hideKeyboard(tcEdit);
                showDatePickerDialog(v);
                break;
            case R.id.uye_ol_id:
                // Validation runs before the agreement check, so field errors are reported even
                // when the agreement box is unticked.
                if (validateForm()) {
                    if (acceptAgreementCheckBox.isChecked()) {
                        final MemberSaveRequestModel uyeOlRequest = buildRequest();
                        // The button is disabled to block repeat taps while the request is in
                        // flight; it is re-enabled in the error callback or after a successful
                        // finish.
                        joinButton.setEnabled(false);
                        // The password is passed separately, so the success handler stores the
                        // exact text that was submitted.
                        submitMember(uyeOlRequest, passEdit.getText().toString());

                    } else {
                        showMessageRes(-1, "", R.string.sozlesme_kabul);
                    }
                }
                break;
            case R.id.accept_agreement_text:
                Intent uyelikIntent = new Intent(this, UyelikSozlesmesiActivity.class);
                startActivity(uyelikIntent);
                break;

            case R.id.ll_personal_data_protection_root:
            case R.id.ll_allow_contact_root:
                startActivity(new Intent(this, AydinlatmaVeRizaBeyaniActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initViews reads views from it.
        binding = NewMemberBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        NewRelic.setInteractionName(TAG);
        hideKeyboard();
        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus resets that field's hint to the normal colour; an empty message never
        // clears the password fields in setFieldState.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.birth_edit_id:
                    setFieldState(birthEdit, "");
                    break;
                case R.id.mail_edit_id:
                    setFieldState(mailEdit, "");
                    break;
                case R.id.name_edit_id:
                    setFieldState(nameEdit, "");
                    break;
                case R.id.pass_edit_id:
                    setFieldState(passEdit, "");
                    break;
                case R.id.pass_repeat_edit_id:
                    setFieldState(passRepeatEdit, "");
                    break;
                case R.id.phone_edit_id:
                    setFieldState(phoneEdit, "");
                    break;
                case R.id.surname_edit_id:
                    setFieldState(surnameEdit, "");
                    break;
                case R.id.tc_edit_id:
                    setFieldState(tcEdit, "");
                    tcEdit.setFocusable(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (registerCall != null) {
            registerCall.cancel();
        }
        // Applies the slide-out animation on every pause, not only when the screen finishes.
        overridePendingTransition(R.anim.none_anim, R.anim.slide_out_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("UyeOl");
    }

    public void showDatePickerDialog(View v) {
        // Before any pick, selectedDay is -1 and month and year are 0.
        DatePickerFragment newFragment = DatePickerFragment.newInstance(selectedDay, selectedMonth, selectedYear);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Requires a whole-string match, not a search inside the text.
     */
    private boolean matches(Pattern pattern, CharSequence source) {
        return pattern.matcher(source).matches();
    }

    /**
     * A non-empty message shows the error hint colour; an empty or null one restores the normal
     * colour. When the target is either password field and the message is non-empty, both password
     * fields are emptied, whichever of the two was passed.
     */
    private void setFieldState(EditText editText, String errorMessage) {
        if (!EmptyUtils.isEmpty(errorMessage)) {
            if (editText.getId() == R.id.pass_edit_id || editText.getId() == R.id.pass_repeat_edit_id) {
                passEdit.setText("");
                passRepeatEdit.setText("");
            }
            GarnofenTool.setErrorHintColor(this, editText);
        } else {
            GarnofenTool.setBlueHintColor(this, editText);
        }
    }

    /**
     * Cancels any earlier call, shows the loading dialog and enqueues the save; the callback's
     * onDismissDialog hides the dialog again.
     */
    private void submitMember(MemberSaveRequestModel uyeOlRequest, String password) {
        //Cancel if active request exists
        if (registerCall != null) {
            registerCall.cancel();
        }
        showLoadingDialog();
        registerCall = GarnofenApplication.getInstance().getWebApi().saveMember(uyeOlRequest);
        registerCall.enqueue(
                new GarnofenCallback<BaseModel<MemberModel>>() {
                    @Override
                    public void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {
                        if (response != null && response.body() != null) {
                            MemberModel member = response.body().getData();

                            AnalyticsUtil.trackAdjustEvent("2ue0er");

                            // Old credentials are cleared first, so the new member id and password
                            // written below are the only ones stored; the member id, not the TC
                            // number, becomes the stored user name.
                            clearSavedCredentials();
                            MemberManager.getInstance().setMember(member);
                            MemberManager.getInstance().updateKvkApprovals(personalDataProtectionCheckBox.isChecked(), allowContactCheckBox.isChecked());
                            MemberManager.getInstance().setCredentials("" + member.getMemberId(), password);
                            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "" + member.getMemberId());
                            GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", password);
                            // The welcome screen receives the member, both consent flags and the
                            // password as extras.
                            final Intent intentWelcome = new Intent(UyeOlActivityNew.this, WelcomeActivity.class);
                            intentWelcome.putExtra("member", member);
                            intentWelcome.putExtra("KEY_IS_KVK_ENABLED", personalDataProtectionCheckBox.isChecked());
                            intentWelcome.putExtra("KEY_IS_ALLOW_CONTACT_ENABLED", allowContactCheckBox.isChecked());
                            intentWelcome.putExtra("password", password);
                            startActivity(intentWelcome);
                            finish();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    joinButton.setEnabled(true);
                                }
                            });
                        }
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int resultCode, List<GarnofenApiError> errorMessageList, BaseModel<MemberModel> body) {
                        // Nothing is done once the activity is finishing, so no dialog appears on
                        // a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        joinButton.setEnabled(true);
                        // With no error list, the result code chooses between the no-internet
                        // message and a generic failure message.
                        if (errorMessageList == null) {
                            if (resultCode != GarnofenCallback.NO_INTERNET_CODE) {
                                showMessage(-1, "", getString(R.string.islem_basarisiz));
                            } else {
                                showMessageRes(-1, "", R.string.internet_yok);
                            }
                        } else {
                            handleErrorList(errorMessageList);
                        }
                    }
                });
    }

    /**
     * Only the first error in the list is acted on; an empty list or a null first entry does
     * nothing.
     */
    private void handleErrorList(List<GarnofenApiError> errorMessageList) {
        if (!EmptyUtils.isEmpty(errorMessageList)) {
            GarnofenApiError error = errorMessageList.get(0);
            if (error != null) {
                // For these two codes, the entered TC number and password are saved as login
                // details with remember-me on, push registration is run, and the user goes
                // straight to the main tabs without an error message.
                if (TextUtils.equals("1023", error.getCode()) ||
                        TextUtils.equals("1026", error.getCode())) {
                    clearSavedCredentials();
                    GarnofenFcmHelper.registerToGarnofenServer(getApplicationContext());
                    MemberManager.getInstance().setUserName(tcEdit.getText().toString());
                    MemberManager.getInstance().setPassword(passEdit.getText().toString());
                    MemberManager.getInstance().setRememberMe(true);
                    AllTabActivity.start(this);
                    finish();
                } else if (TextUtils.equals("1024", error.getCode()) ||
                        TextUtils.equals("1025", error.getCode())) {
                    // The error message is passed as the "redirect_url" extra. Request code 101
                    // makes onActivityResult finish this screen when the forgotten-password screen
                    // returns without data.
                    Intent forgotPasswordIntent = new Intent(this, ForgotPasswordActivity.class);
                    forgotPasswordIntent.putExtra("redirect_url", error.getMessage());
                    startActivityForResult(forgotPasswordIntent, 101);
                } else if (TextUtils.equals("300", error.getCode())) {
                    // Shows only the message, with no field highlight.
                    showMessage(-1, "", error.getMessage());
                } else {
                    // Any other code highlights the matching field and shows the message with the
                    // code as its title.
                    showFieldError(error);
                    showMessage(-1, error.getCode(), error.getMessage());
                }
            }
        }
    }

    /**
     * Maps an error code to the field whose hint turns to the error colour. "400" marks name,
     * surname, birth and TC at once, and any unlisted code falls back to the TC field. Codes 1002
     * and 1003 also empty both password fields through setFieldState.
     */
    private void showFieldError(GarnofenApiError error) {
        if (error == null) {
            return;
        }

        if ("1006".equalsIgnoreCase(error.getCode())) {
            setFieldState(phoneEdit, error.getMessage());
        } else if ("1002".equalsIgnoreCase(error.getCode())) {
            setFieldState(passEdit, error.getMessage());
        } else if ("1005".equalsIgnoreCase(error.getCode())) {
            setFieldState(mailEdit, error.getMessage());
        } else if ("1003".equalsIgnoreCase(error.getCode())) {
            setFieldState(passRepeatEdit, error.getMessage());
        } else if ("1009".equalsIgnoreCase(error.getCode())) {
            setFieldState(birthEdit, error.getMessage());
        } else if ("400".equalsIgnoreCase(error.getCode())) {
            setFieldState(nameEdit, error.getMessage());
            setFieldState(surnameEdit, error.getMessage());
            setFieldState(birthEdit, error.getMessage());
            setFieldState(tcEdit, error.getMessage());
        } else {
            setFieldState(tcEdit, error.getMessage());
        }
    }

    /**
     * Does nothing until initViews has set birthEdit. Stores the picked parts for the next picker,
     * sets birthValue and the field text, then moves focus to the phone field and opens its
     * keyboard.
     */
    @Override
    public void onDateChosen(String selectedDate, int selectedDay, int selectedMonth, int selectedYear) {
        if (birthEdit != null) {
            this.selectedDay = selectedDay;
            this.selectedMonth = selectedMonth;
            this.selectedYear = selectedYear;

            birthValue = selectedDate;
            birthEdit.setText(selectedDate);
            tcEdit.clearFocus();
            phoneEdit.requestFocus();
            GarnofenTool.showKeyboard(phoneEdit);
        }
    }
}
