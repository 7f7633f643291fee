/*
 * Lets a member add a bank account, or edit one passed in the intent, using an IBAN field that is
 * kept starting with the TR country code. onCreate reads the extras, wires the views and IBAN
 * handlers, sets the title, fills the form and fetches the bank list. Once the list arrives, every
 * IBAN edit runs updateBankFromIban, which reads a bank code from the IBAN, sets selectedBank,
 * shows the bank name and toggles the agreement section. Submitting checks the input and
 * selectedBank, then sends the form to add or update the account. A 1304 error code in the reply
 * shows a dialog that leaves the screen.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.account.model.BankListItem;
import com.garnofen.webapi.account.model.MemberBankAccountListItem;
import com.garnofen.webapi.account.model.MemberBankAccountRequestModel;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HesapBilgileriGuncelleActivity extends BaseFragmentActivity implements View.OnClickListener {

    protected static final String TAG = "HesapBilgileriGuncelleActivity";
    private TextView bankNameTxt;
    private EditText accountNameTxt;
    private EditText ibanTxt;
    private CheckBox defaultAccountCb;
    private Button updateAccountButton;
    private CheckBox aggrementCb;
    /**
     * Comes from the hasBankAccount extra. When false, the default-account box is forced on; when
     * true, the IBAN is matched to a bank as soon as the list loads.
     */
    private boolean hasBankAccount = false;
    /**
     * Null until loadBankList succeeds. The cast requires the parsed list to be an ArrayList.
     */
    private ArrayList<BankListItem> bankList;

    /**
     * Written only by updateBankFromIban, and null when the IBAN's code matches no bank.
     * validateInput refuses to submit while it is null, and the response handlers read it again to
     * choose the dialog text.
     */
    private BankListItem selectedBank;
    private View agreementLayout;
    private WebView aggrementWebview;
    private MemberBankAccountListItem existingAccount;
    /**
     * Set in onCreate from whether an account extra was given. It chooses between edit and add for
     * the title, the screen tracking and the submit call.
     */
    private boolean isExistingAccount;
    /**
     * Used by the IBAN input filter and the prefix-restoring watcher; the other IBAN checks
     * compare against the literal "TR".
     */
    private String countryCode = "TR";

    /**
     * Returns an empty string when the input passes; otherwise returns the first problem found,
     * checked in this order: a blank field, no matched bank, then a length under 26. The
     * LengthFilter caps the field at 26 characters, so only an IBAN of exactly 26 characters
     * passes, spaces included.
     */
    private String validateInput() {
        String errorMsg = "";
        String iban = ibanTxt.getText().toString();
        if (EmptyUtils.isNullOrBlank(iban)) {
            errorMsg = getString(R.string.lutfen_hesap_no_girin);
        } else {
            if (selectedBank == null) {
                // The HTML is rendered and then appended to a String, so only its plain text
                // reaches the message.
                errorMsg += Html.fromHtml(getString(R.string.gecersiz_iban));
            } else if (iban.length() < 26) {
                errorMsg = getString(R.string.lutfen_hesap_numaranizi_kontrol_ediniz);
            }
        }

        return errorMsg;
    }

    private void updateTitle() {
        if (isExistingAccount)
            setTitleText(R.string.kapat, R.string.hesap_duzenle);
        else
            setTitleText(R.string.kapat, R.string.hesap_ekle);
    }

    /**
     * Drops the first two characters, strips the spaces and reads characters 2 to 6 of what
     * remains as the bank code. For example, "TR12 00064 ..." leaves "1200064...", whose slice
     * "00064" gives code 64, so the agreement section appears.
     */
    private void updateBankFromIban() {
        String iban = ibanTxt.getText().toString();

        //iban olabilmesi icin en az 3 karakter olması lazım

        if (iban.length() > 2) {
            iban = iban.substring(2, iban.length());
            // At least 7 non-space characters must follow the country code so that the slice
            // ending at index 7 exists.
            if (!EmptyUtils.isNullOrBlank(iban) && iban.replace(" ", "").length() >= 7){
                bankNameTxt.setVisibility(View.VISIBLE);

                int code = Utility.parseInt(iban.replace(" ", "").substring(2, 7));
                // Reset before searching so that a bank matched by earlier text does not survive
                // an edit. If several banks share the code, the first one wins.
                selectedBank = null;
                if (bankList != null && bankList.size() != 0) {
                    for (BankListItem bankListItem : bankList) {
                        if (code == bankListItem.getBankCode()) {
                            bankNameTxt.setText(bankListItem.getBankName());
                            selectedBank = bankListItem;
                            break;
                        }
                    }
                }

                // The agreement section follows the parsed code even when no listed bank matched
                // it.
                setAgreementVisible(code);
                if (selectedBank == null) {
                    bankNameTxt.setText(Html.fromHtml(getString(R.string.gecersiz_iban)));

                }
            }else{
                // The text is too short to hold a bank code, so the agreement is hidden and the
                // bank name is made invisible while keeping its space in the layout.
                setAgreementVisible(-1);
                bankNameTxt.setVisibility(View.INVISIBLE);
            }
        }
        else{
            setAgreementVisible(-1);
            bankNameTxt.setVisibility(View.INVISIBLE);
        }
    }

    private void loadBankList() {
        // Without a network the list stays null and no IBAN watcher is added, so this screen
        // matches no bank.
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }

        showLoadingDialog();
        GarnofenApplication.getInstance().getWebApi().getBankList().enqueue(new GarnofenCallback<BaseModel<List<BankListItem>>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<List<BankListItem>>> call, Response<BaseModel<List<BankListItem>>> response) {
                if (response != null && response.body() != null) {
                    BaseModel<List<BankListItem>> data = response.body();
                    if (data != null) {
                        bankList = (ArrayList<BankListItem>) data.getData();

                        // An IBAN already in the field is matched right away, because the watcher
                        // added below only reacts to later edits.
                        if (hasBankAccount) {
                            updateBankFromIban();
                        }

                        // The watcher is added only after the list arrives, so edits made while
                        // the list loads do not look up a bank.
                        addIbanWatcher();
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int responseCode, List<GarnofenApiError> errors, BaseModel<List<BankListItem>> responseBody) {
                handleApiErrors(errors, responseCode, false);
            }
        });
    }

    private void addIbanWatcher() {
        ibanTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateBankFromIban();

            }
        });
    }

    private void initViews() {


        // Wraps the is_bankasi_sozlesmesi text in a page with fixed styling for the agreement web
        // view.
        String htmlContent = "<html> \n" +
                "<head> \n" +
                "<style type=\"text/css\"> \n" +
                "body {" +
                "background-color: transparent; " +
                "font-family: \"Helvatica\"; " +
                "font-size: 12px; " +
                "color: #22494e;" +
                "}" +
                "\n" +
                "</style> \n" +
                "<body>" + getString(R.string.is_bankasi_sozlesmesi) + "</body> \n" +
                "</html>";
        aggrementWebview = (WebView) findViewById(R.id.aggrement_webview);

        aggrementWebview.setBackgroundColor(0);

        aggrementWebview.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        agreementLayout = findViewById(R.id.aggrement_layout);
        aggrementCb = (CheckBox) findViewById(R.id.aggrement_cb);
        updateAccountButton = (Button) findViewById(R.id.update_account);
        updateAccountButton.setOnClickListener(this);
        bankNameTxt = (TextView) findViewById(R.id.bank_name_txt);
        accountNameTxt = (EditText) findViewById(R.id.account_name_txt);
        ibanTxt = (EditText) findViewById(R.id.iban_txt);
        defaultAccountCb = (CheckBox) findViewById(R.id.default_account_cb);

        // Runs before the filters are installed, so this first text does not pass through them.
        setIbanText(getString(R.string.TR));
        InputFilter ibanTextFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {


                // Typing or pasting exactly the country code, in any letter case, is accepted
                // unchanged.
                if(isCountryCode(source)) return null;

                boolean keepOriginal = true;
                // An empty field, or an edit that inserts nothing (such as a deletion), leaves
                // keepOriginal true and returns null, which accepts the change as it is.
                boolean allowEmpty = (dest.length() == 0);
                StringBuilder sb = new StringBuilder(end - start);
                // Once the field has text, the typed characters are returned as a copy
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    sb.append(c);
                    if (!allowEmpty) {
                        keepOriginal = false;
                    }
                }
                if (keepOriginal)
                    return null;
                else {
                    // A styled source gets its spans copied onto the new text so the styling is
                    // kept.
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        return sp;
                    } else {
                        return sb;

                    }

                }
            }

            private boolean isCountryCode(CharSequence cs){
                return cs != null && cs.toString().equalsIgnoreCase(countryCode);
            }
        };
        // The LengthFilter runs first and caps the whole field at 26 characters, country code and
        // spaces included.
        ibanTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26), ibanTextFilter});
        ibanTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only while the field has focus, so text set while the field is unfocused is
                // not rewritten.
                if (ibanTxt.hasFocus()) {

                    // If the text no longer starts with TR, the watcher keeps what the user typed
                    // and rebuilds the field. For example, deleting the R from "TR12" leaves
                    // "T12", which is rebuilt through setIbanText as TR plus "12", and the cursor
                    // moves to the end.
                    if (!(editable.toString().contains("TR") && editable.toString().startsWith("TR"))) {
                        String ibanInput = extractTypedSuffix(countryCode, editable.toString());

                        String ibanText = countryCode + ibanInput;
                        setIbanText(ibanText);
                        ibanTxt.setSelection(ibanTxt.getText().length());
                    }
                }
            }
        });


        ibanTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    // Focusing a field that holds only the code puts the cursor after it. An empty
                    // field gets the code 200 ms later through fillCountryCodeDelayed.
                    if ("TR".equalsIgnoreCase(ibanTxt.getText().toString())) {
                        Selection.setSelection(ibanTxt.getText(), ibanTxt.getText().length());
                    } else if (TextUtils.isEmpty(ibanTxt.getText().toString())) {
                        fillCountryCodeDelayed();
                    }
                } else {
                    // Leaving a field that holds only the code, ignoring surrounding spaces,
                    // empties it.
                    if (ibanTxt.getText().toString().trim().equalsIgnoreCase("TR"))
                        ibanTxt.setText("");
                }
            }
        });
    }


    /**
     * Fills the form from existingAccount when editing. selectedBank is not set here; it is set
     * only once the bank list loads and the IBAN is looked up.
     */
    private void fillForm() {
        if (existingAccount != null) {
            accountNameTxt.setText(existingAccount.getName());
            bankNameTxt.setText(existingAccount.getBankName());
            setAgreementVisible(existingAccount.getBankCode());
            aggrementCb.setChecked(existingAccount.isAtmAllowed());
            // The stored IBAN goes through setIbanText, which drops its first two characters
            // before adding the colored prefix.
            setIbanText(existingAccount.getIban());
        }
        // A first account, or an account already marked default, must stay default, so the box is
        // checked and locked.
        if (!hasBankAccount || (existingAccount != null && existingAccount.isDefault())) {
            defaultAccountCb.setChecked(true);
            defaultAccountCb.setEnabled(false);
        }
    }

    public void fillCountryCodeDelayed() {
        // Posted to the view's queue and run 200 ms later on the UI thread. The text becomes only
        // the colored prefix, and the cursor moves after it.
        ibanTxt.postDelayed(new Runnable() {
            @Override
            public void run() {
                String ibanText = "TR";
                setIbanText(ibanText);
                Selection.setSelection(ibanTxt.getText(), ibanTxt.getText().length());
            }
        }, 200);

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.update_account) {
            String errorTxt = validateInput();
            // The trailing else belongs to this outer if, so any non-empty message is shown and no
            // request is sent.
            if (EmptyUtils.isNullOrBlank(errorTxt))
                if (isExistingAccount && existingAccount != null) {
                    updateAccount(selectedBank);
                } else {
                    addAccount(selectedBank);
                }
            else
                showMessage(-1, null, errorTxt);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_account_activity);

        NewRelic.setInteractionName(TAG);

        // The extras must be read before updateTitle and fillForm, which depend on
        // isExistingAccount and existingAccount.
        Intent intent = getIntent();
        if (intent != null) {
            existingAccount = getIntent().getParcelableExtra("account");
            hasBankAccount = getIntent().getBooleanExtra("hasBankAccount", false);
        }
        isExistingAccount = existingAccount != null;
        initViews();
        updateTitle();
        fillForm();
        // The bank list is fetched last, after the form is filled, so the first lookup sees the
        // filled IBAN.
        loadBankList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isExistingAccount) {
            AnalyticsUtil.trackScreen("Hesabim-BankaBilgilerim-HesapDuzenle");
        } else {
            AnalyticsUtil.trackScreen("Hesabim-BankaBilgilerim-HesapEkle");
        }
    }


    /**
     * The dialog cannot be cancelled, so the member must press OK. That closes the dialog, leaves
     * the screen through onBackPressed and hides the keyboard.
     */
    private void showMessageDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        onBackPressed();
                        GarnofenTool.hideKeyboard(HesapBilgileriGuncelleActivity.this);
                    }
                });
        final AlertDialog alert = builder.create();
        if (!isFinishing())
            alert.show();
    }

    private void setAgreementVisible(int code) {
        // Only bank code 64 shows the agreement section; callers pass -1 to hide it.
        if (code == 64) {
            agreementLayout.setVisibility(View.VISIBLE);
        } else {
            agreementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter hides the field of the same name. Callers pass that field, which validateInput
     * has already checked is non-null. The IBAN is sent as typed, spaces included, and an account
     * id is added only when editing.
     */
    private MemberBankAccountRequestModel buildRequestModel(BankListItem selectedBank) {
        MemberBankAccountRequestModel requestModel = new MemberBankAccountRequestModel();
        requestModel.setAccountName(accountNameTxt.getText().toString());
        requestModel.setBankName(selectedBank.getBankName());
        requestModel.setBankCode(selectedBank.getBankCode());
        requestModel.setIban(ibanTxt.getText().toString());
        requestModel.setAgreementAccepted(aggrementCb.isChecked());
        requestModel.setDefault(defaultAccountCb.isChecked());

        if (existingAccount != null)
            requestModel.setAccountId(existingAccount.getAccountId());
        return requestModel;
    }

    private void addAccount(BankListItem bank) {
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }

        showLoadingDialog();
        MemberBankAccountRequestModel requestModel = buildRequestModel(bank);
        GarnofenApplication.getInstance().getWebApi().addMemberBankAccount(getMemberToken(), requestModel).enqueue(new GarnofenCallback<BaseModel<Void>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                if (response != null && response.body() != null) {
                    // Only a first error with code 1304 is acted on; any other reply body shows no
                    // message.
                    List<GarnofenApiError> exceptionList = response.body().getExceptionInfoList();
                    if (exceptionList != null) {
                        String message = exceptionList.get(0).getMessage();
                        if ("1304".equals(exceptionList.get(0).getCode())) {
                            // When the bank code is 64 and the agreement is unchecked, the
                            // is_bank_popup_msg text is appended to the server message.
                            if (selectedBank != null && selectedBank.getBankCode() == 64 && !aggrementCb.isChecked())
                                showMessageDialog(message.concat(getString(R.string.is_bank_popup_msg)));//IsBank icin ek olarak bu mesaj eklenmeli
                            else if ("1304".equals(exceptionList.get(0).getCode()))
                                showMessageDialog(message);
                        }
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int responseCode, List<GarnofenApiError> errors, BaseModel<Void> responseBody) {
                handleApiErrors(errors, responseCode, false);
            }
        });
    }


    /**
     * Same flow as addAccount, but the request goes to updateMemberBankAccount and carries
     * existingAccount's id.
     */
    private void updateAccount(BankListItem bank) {
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }

        showLoadingDialog();
        MemberBankAccountRequestModel requestModel = buildRequestModel(bank);
        GarnofenApplication.getInstance().getWebApi().updateMemberBankAccount(getMemberToken(), requestModel).enqueue(new GarnofenCallback<BaseModel<Void>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                if (response != null && response.body() != null) {
                    List<GarnofenApiError> exceptionList = response.body().getExceptionInfoList();
                    if (exceptionList != null) {
                        String message = exceptionList.get(0).getMessage();
                        // Handled the same way as addAccount's reply: a 1304 code opens the dialog
                        // that leaves on OK, with the extra text added for bank code 64 when the
                        // agreement is unchecked.
                        if ("1304".equals(exceptionList.get(0).getCode())) {
                            if (selectedBank != null && selectedBank.getBankCode() == 64 && !aggrementCb.isChecked())
                                showMessageDialog(message.concat(getString(R.string.is_bank_popup_msg)));//IsBank icin ek olarak bu mesaj eklenmeli
                            else if ("1304".equals(exceptionList.get(0).getCode()))
                                showMessageDialog(message);
                        }
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int responseCode, List<GarnofenApiError> errors, BaseModel<Void> responseBody) {
                handleApiErrors(errors, responseCode, false);
            }
        });
    }


    /**
     * Returns the characters of result that follow the expected prefix,
     * followed by the characters found between the prefix's characters.
     */
    public static String extractTypedSuffix(String expected, String result) {

        // A result shorter than the prefix gives an empty string, for example "T" against "TR".
        if (result.length() < expected.length()) {
            return "";
        }

        // defaultSuffix collects characters found while the prefix is still being matched, and
        // typedSuffix collects everything after it; the result puts typedSuffix first. For "5TR12"
        // against "TR", the 5 goes to defaultSuffix, T and R match, and "12" is copied, giving
        // "125".
        StringBuilder defaultSuffix = new StringBuilder();
        StringBuilder typedSuffix = new StringBuilder();
        int resultIndex = 0;
        for (int defaultIndex = 0; defaultIndex < result.length(); defaultIndex++) {

            // The whole prefix has been walked, so the rest of result is copied and the loop ends.
            if (defaultIndex >= expected.length()) {
                for (int i = resultIndex; i < result.length(); i++) {
                    typedSuffix.append(result.charAt(i));
                }
                break;
            }
            // Result ran out before the prefix did, so only the collected stray characters are
            // returned.
            if (resultIndex >= result.length()) {
                break;
            }
            char resultChar = result.charAt(resultIndex);
            char expectedChar = expected.charAt(defaultIndex);

            while (resultChar != expectedChar) {

                // Lookahead: a character equal to the next prefix character is taken as that
                // character, as if the current prefix character had been deleted. For example,
                // "R12" against "TR" gives "12".
                if (defaultIndex + 1 < expected.length() && expected.charAt(defaultIndex + 1) == resultChar) {
                    break;
                }
                defaultSuffix.append(resultChar);

                resultIndex++;
                if (resultIndex >= result.length()) {
                    break;
                }
                resultChar = result.charAt(resultIndex);
            }
            resultIndex++;
        }

        String send = typedSuffix.toString();
        send += defaultSuffix.toString();
        return send;
    }

    /**
     * Any text other than the bare code must have at least two characters, because the first two
     * are dropped and the rest is appended after the iban_colored HTML. For example, "TR12"
     * becomes that prefix followed by "12".
     */
    private void setIbanText(String text) {
        if (!"TR".equalsIgnoreCase(text)) {
            ibanTxt.setText(Html.fromHtml(getString(R.string.iban_colored) + text.substring(2, text.length())));
        } else {
            ibanTxt.setText(Html.fromHtml(getString(R.string.iban_colored)));
        }
    }
}
