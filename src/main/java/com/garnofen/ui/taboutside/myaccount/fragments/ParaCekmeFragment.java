/*
 * Runs the money-withdrawal screen. On each resume it fetches the member's withdraw model, picks
 * the default bank-account item and fills the account, balance and info views. The user can choose
 * another account from a popup list, enter an amount as whole and decimal parts, and send it. The
 * send request goes out with the member token, and success shows a confirmation fragment in the
 * alert container. The model, its items and the current selection are kept in fields shared by the
 * callbacks, the popup and the submit path. Each response callback returns early once the fragment
 * is no longer added.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.adapter.TwoLinesSpinnerAdapter;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.myaccount.activities.BalanceDetailActivity;
import com.garnofen.ui.taboutside.myaccount.activities.HesapBilgileriGuncelleActivity;
import com.garnofen.ui.taboutside.myaccount.activities.InfoActivity;
import com.garnofen.ui.taboutside.myaccount.activities.ParaTaleplerimActivity;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.utils.StringUtils;
import com.garnofen.webapi.account.model.DrawMoneyRequestModel;
import com.garnofen.webapi.account.model.MemberBankAccount;
import com.garnofen.webapi.account.model.WithdrawRequestModel;
import com.garnofen.webapi.account.model.WithdrawRequestModelItem;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Para çekme işlemleri için kullanılan sınıf
 */

public class ParaCekmeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used as the New Relic interaction name.
     */
    protected static final String TAG = "ParaCekmeFragment";

    private Button paraTaleplerimBtn;
    private Button addAccountBtn;
    private View noAccountLayout;
    private TextView noAccountTxt;
    private TextView invalidTokenTxt;
    private LinearLayout centerLayout;
    private LinearLayout balanceLayout;
    private LinearLayout isBankasiHeaderContainer;
    private LinearLayout hesapBakiyeLayout;
    private TextView balanceTxt;
    private TextView accountBalanceTxt;
    private TextView availableBalanceTxt;
    private TextView bankNameTxt;
    private TextView ibanTxt;
    private TextView selectedAccountHeader;
    private TextView isBankasiHeader;
    private WebView webView;
    private EditText wholePartEditText;
    private EditText decimalPartEditText;
    private RelativeLayout spinnerLayout;
    private Button sendButton;

    /**
     * Set by each successful load. Read by bindSelectedItem for the bank-64 header amount and by
     * updateViewState for the balances.
     */
    private WithdrawRequestModel withdrawRequest;
    private ArrayList<WithdrawRequestModelItem> withdrawItems;
    /**
     * Comes from the last bound item and is the only source of bank and IBAN for a withdrawal. It
     * stays unchanged when bindSelectedItem receives null.
     */
    private MemberBankAccount selectedAccount;
    /**
     * Passed to the popup adapter together with the list, and replaced when the user taps a row.
     */
    private WithdrawRequestModelItem selectedItem;

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cash_drawing_new, container, false);
        setupToolbarWithButton(v, -1, R.string.para_cekme, -1);
        initViews(v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
    }

    /**
     * Must run before any load callback, because binding and view-state updates write to the views
     * looked up here. The top button gets the info icon, and its press is handled in
     * onTopButtonPressed.
     */
    public void initViews(View v) {
        ImageButton toolButton = (ImageButton) v.findViewById(R.id.top_button);
        toolButton.setImageResource(R.drawable.ic_info);

        paraTaleplerimBtn = (Button) v.findViewById(R.id.para_taleplerim_btn);
        paraTaleplerimBtn.setOnClickListener(this);

        addAccountBtn = (Button) v.findViewById(R.id.add_account_btn);
        addAccountBtn.setOnClickListener(this);

        noAccountLayout = v.findViewById(R.id.no_account_layout);
        noAccountTxt = (TextView) v.findViewById(R.id.no_account_txt);
        invalidTokenTxt = (TextView) v.findViewById(R.id.invalid_token_txt);
        centerLayout = (LinearLayout) v.findViewById(R.id.center_layout);
        balanceLayout = (LinearLayout) v.findViewById(R.id.bakiye_layout);
        isBankasiHeaderContainer = (LinearLayout) v.findViewById(R.id.is_bankasi_header_container);
        hesapBakiyeLayout = (LinearLayout) v.findViewById(R.id.hesap_bakiye_layout);

        availableBalanceTxt = (TextView) v.findViewById(R.id.bakiyeniz);
        accountBalanceTxt = (TextView) v.findViewById(R.id.hesap_bakiyeniz);
        bankNameTxt = (TextView) v.findViewById(R.id.bank_name_txt);
        ibanTxt = (TextView) v.findViewById(R.id.iban_txt);
        selectedAccountHeader = (TextView) v.findViewById(R.id.secilen_hesap_header);
        isBankasiHeader = (TextView) v.findViewById(R.id.is_bankasi_header);

        webView = (WebView) v.findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);

        wholePartEditText = (EditText) v.findViewById(R.id.editText1);
        decimalPartEditText = (EditText) v.findViewById(R.id.editText2);

        spinnerLayout = (RelativeLayout) v.findViewById(R.id.spinner_layout);
        spinnerLayout.setOnClickListener(this);

        sendButton = (Button) v.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);

        balanceTxt = (TextView) v.findViewById(R.id.balance_txt);
    }

    /**
     * Shows the chosen item's bank name, IBAN and alias, falling back to the tire string when the
     * alias is blank. It then renders the item's info messages into the WebView.
     */
    private void bindSelectedItem(WithdrawRequestModelItem item) {
        if (item != null) {
            selectedAccount = item.getBankAccount();
            if (selectedAccount != null) {
                // 64 is the bank id that gets the extra balance header
                if (64 == selectedAccount.getBank().getId()) {
                    isBankasiHeaderContainer.setVisibility(View.VISIBLE);
                    // Assumes withdrawRequest is already set, which holds on the load path because
                    // the model is stored before binding.
                    isBankasiHeader.setText(String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(withdrawRequest.getIsBankasiBalance())));
                    isBankasiHeader.setVisibility(View.VISIBLE);
                } else {
                    isBankasiHeaderContainer.setVisibility(View.GONE);
                    isBankasiHeader.setVisibility(View.GONE);
                }

                bankNameTxt.setText(selectedAccount.getBank().getName());
                ibanTxt.setText(selectedAccount.getIban());
                String alias = !EmptyUtils.isNullOrBlank(selectedAccount.getAlias()) ? selectedAccount.getAlias() : getString(R.string.tire);
                selectedAccountHeader.setText(getString(R.string.para_cekme_secili_hesap, alias));
            }
            // With no info messages, the WebView is neither reloaded nor shown here, so it keeps
            // what it showed before.
            if (!EmptyUtils.isEmptyCollection(item.getInfoMessages())) {
                ArrayList<String> info = item.getInfoMessages();
                String infoText = "";
                for (int i = 0; i < info.size(); i++) {
                    String text = info.get(i);
                    // The first message becomes a bold heading, and the rest become list items.
                    // For ["A", "B"] the body is "<p><b>A</b></p><ul><p><li>B</li></p></ul>".
                    if (i == 0) {
                        infoText += "<p><b>" + text + "</b></p><ul>";
                    } else {
                        infoText += "<p><li>" + text + "</li></p>";
                    }
                }
                infoText += "</ul>";
                String html = "<html> \n" +
                        "<head> \n" +
                        "<style type=\"text/css\"> \n" +
                        "body {background-color: transparent; font-family: \"Helvatica\"; font-size: 12px; color: #22494e;}\n" +
                        "</style> \n" +
                        "<body>" + infoText + "</body> \n" +
                        "</html>";
                // Passes a null base URL, so the page is loaded from the string alone with the
                // inline style block.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks one of three layouts. A model with items shows the form. Otherwise
     * Constants.statusUnauthorized shows the invalid-token text, and any other code shows the
     * no-account message. The status code is only consulted when the model is null or has no
     * items.
     */
    private void updateViewState(int statusCode) {
        if (withdrawRequest != null && !EmptyUtils.isEmptyCollection(withdrawRequest.getItems())) {
            // When the withdrawable amount differs from the balance, both are shown and the label
            // opens BalanceDetailActivity. For example, balance 100.0 and withdrawable 80.0 show
            // both figures. When the two are equal, only the balance is shown and the label is not
            // clickable.
            if (Double.compare(withdrawRequest.getWithdrawableBalance(), withdrawRequest.getBalance()) != 0) {
                accountBalanceTxt.setText(String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(withdrawRequest.getBalance())));
                hesapBakiyeLayout.setVisibility(View.VISIBLE);
                availableBalanceTxt.setText(String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(withdrawRequest.getWithdrawableBalance())));
                balanceTxt.setText(R.string.cekilebilir_bakiyeniz);
                balanceTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.hes_soru_isareti), null);
                balanceTxt.setOnClickListener(this);
            } else {
                balanceTxt.setText(R.string.hesap_bakiyeniz);
                availableBalanceTxt.setText(String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(withdrawRequest.getBalance())));
                hesapBakiyeLayout.setVisibility(View.GONE);
                balanceTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                balanceTxt.setOnClickListener(null);
            }
            centerLayout.setVisibility(View.VISIBLE);
            noAccountLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            paraTaleplerimBtn.setVisibility(View.VISIBLE);
            invalidTokenTxt.setVisibility(View.GONE);
        } else if (Constants.statusUnauthorized == statusCode) {
            invalidTokenTxt.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.GONE);
            isBankasiHeader.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noAccountLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            isBankasiHeaderContainer.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            paraTaleplerimBtn.setVisibility(View.GONE);
        } else {
            invalidTokenTxt.setVisibility(View.GONE);
            centerLayout.setVisibility(View.GONE);
            isBankasiHeader.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            isBankasiHeaderContainer.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            paraTaleplerimBtn.setVisibility(View.GONE);
            noAccountLayout.setVisibility(View.VISIBLE);
            noAccountTxt.setText(getString(R.string.para_cekme_banka_yok));
        }
    }

    /**
     * Opens a translucent, cancelable dialog listing withdrawItems. Tapping a row makes that item
     * the selection and rebinds the views.
     */
    private void showSpinnerDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.popup_spinner_list);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        BaseAdapter adapter = new TwoLinesSpinnerAdapter(getActivity(), withdrawItems, selectedItem);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!EmptyUtils.isEmptyCollection(withdrawItems)) {
                    // The row position indexes the same list that was given to the adapter.
                    WithdrawRequestModelItem selectedValue = withdrawItems.get(position);
                    selectedItem = selectedValue;
                    bindSelectedItem(selectedValue);
                }
                // Closes the dialog after every tap, even when the list is empty and nothing was
                // bound.
                dialog.cancel();
            }
        });
    }

    /**
     * Joins the whole and decimal fields into "whole.decimal" text. The whole part goes through a
     * with 0, and the joined text through a with 0.0. If the whole part yields 12 and the decimal
     * field is "5", the text becomes "12.50".
     */
    private double getAmount() {
        String wholePart = StringUtils.getText(wholePartEditText);
        String decimalPart = StringUtils.getText(decimalPartEditText);
        int amountWholePart = de.evvarex.toolbox.util.StringUtils.a(wholePart, 0);

        // An empty decimal field, or the text "null" in any case, is replaced by "0", giving for
        // example "12.0".
        if (decimalPart.compareTo("") == 0 || decimalPart.equalsIgnoreCase("null")) {
            decimalPart = "0";
        } else if (decimalPart.length() < 2) {
            decimalPart += "0";
        }
        String amount = amountWholePart + "." + decimalPart;
        return de.evvarex.toolbox.util.StringUtils.a(amount, 0.0);
    }

    /**
     * Sends a withdrawal for the selected account and the amount from getAmount. Without a network
     * it only shows an alert. When no account is selected it does nothing and shows no message.
     */
    private void submitWithdrawRequest() {
        if (!Utility.isNetworkAvailable(context)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        if (selectedAccount != null) {
            DrawMoneyRequestModel drawMoneyRequestModel = new DrawMoneyRequestModel();
            drawMoneyRequestModel.setBankCode(selectedAccount.getBank().getCode());
            drawMoneyRequestModel.setBankId(selectedAccount.getBank().getId());
            drawMoneyRequestModel.setIban(selectedAccount.getIban());
            drawMoneyRequestModel.setAmount(getAmount());

            // The loading indicator shown here is hidden in onDismissDialog.
            showLoading();
            GarnofenApplication.getInstance().getWebApi().drawMoney(getMemberToken(), drawMoneyRequestModel).enqueue(new GarnofenCallback<BaseModel<Object>>() {
                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(Call<BaseModel<Object>> call, Response<BaseModel<Object>> response) {
                    // The response can arrive after the user has left the screen. Touching the
                    // views or the fragment manager then is skipped by returning here.
                    if (!isAdded() || isDetached()) {
                        return;
                    }

                    if (response == null || response.body() == null) {
                        return;
                    }

                    sendButton.setEnabled(true);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Shows the confirmation by replacing whatever fragment is in the alert
                    // container.
                    ft.replace(R.id.alert_fragment_container, new MoneyWithDrawConfirmFragment());
                    ft.commit();
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<Object> data) {
                    if (!isAdded() || isDetached()) {
                        return;
                    }

                    // Passes false to handleApiErrors, the same as the load path does.
                    handleApiErrors(errorList, statusCode, false);
                }
            });
        }
    }

    /**
     * Requests the withdraw model for the member token. On success it stores the model, selects
     * the default item, binds it and refreshes the layout. Auth errors switch to the invalid-token
     * layout through updateViewState.
     */
    private void loadWithdrawRequest() {
        if (!Utility.isNetworkAvailable(context)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        GarnofenApplication.getInstance().getWebApi().getWithdrawRequest(getMemberToken()).enqueue(new GarnofenCallback<BaseModel<WithdrawRequestModel>>() {
            @Override
            public void onSuccess(Call<BaseModel<WithdrawRequestModel>> call, Response<BaseModel<WithdrawRequestModel>> response) {
                if (!isAdded() || isDetached()) {
                    return;
                }

                if (response == null || response.body() == null) {
                    return;
                }

                withdrawRequest = response.body().getData();
                // A response whose data is null leaves every field and view as it was.
                if (withdrawRequest != null) {
                    withdrawItems = withdrawRequest.getItems();
                    selectedItem = findDefaultItem();
                    bindSelectedItem(selectedItem);
                    // Passes 0 because a model with items ignores the code. An empty model then
                    // falls to the no-account branch unless 0 equals Constants.statusUnauthorized.
                    updateViewState(0);
                }
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {
                if (!isAdded() || isDetached()) {
                    return;
                }

                updateViewState(statusCode);
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<WithdrawRequestModel> data) {
                if (!isAdded() || isDetached()) {
                    return;
                }

                handleApiErrors(errorList, statusCode, false);
            }
        });
    }

    /**
     * Returns the first item whose bank account is flagged default. Failing that it returns the
     * first item, which may itself be null. It returns null when the list is null or empty.
     */
    private WithdrawRequestModelItem findDefaultItem() {
        if (!EmptyUtils.isEmptyCollection(withdrawItems)) {
            WithdrawRequestModelItem selected = null;
            for (int i = 0; i < withdrawItems.size(); i++) {
                selected = withdrawItems.get(i);
                if (selected != null && selected.getBankAccount() != null && selected.getBankAccount().isDefault()) {
                    return selected;
                }
            }
            return withdrawItems.get(0);
        }
        return null;
    }

    /**
     * Opens the account editor. A null account and hasBankAccount set to false are what the
     * add-account button sends.
     */
    private void openAccountUpdate(MemberBankAccount account) {
        Intent i = new Intent(getActivity(), HesapBilgileriGuncelleActivity.class);
        i.putExtra("account", account);
        i.putExtra("hasBankAccount", false);
        startActivity(i);
    }

    private void openInfoActivity() {
        startActivity(new Intent(getActivity(), InfoActivity.class));
    }

    /**
     * Dispatches on view id. onAfterClick runs after every click, including ids that match no
     * case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_account_btn:
                openAccountUpdate(null);
                break;

            case R.id.send_button:
                // Only the whole part is required. An empty decimal field is handled inside
                // getAmount.
                String wholePart = wholePartEditText.getText().toString();
                if (EmptyUtils.isNullOrBlank(wholePart)) {
                    showAlert(-1, null, getString(R.string.tutar_bos));
                } else {
                    submitWithdrawRequest();
                }
                break;

            case R.id.spinner_layout:
                showSpinnerDialog();
                break;

            case R.id.para_taleplerim_btn:
                startActivity(new Intent().setClass(context, ParaTaleplerimActivity.class));
                break;

            // The balance label only has this listener while the withdrawable amount differs from
            // the balance.
            case R.id.balance_txt:
                startActivity(new Intent(getActivity(), BalanceDetailActivity.class));
                break;
        }
        onAfterClick(v);
    }

    @Override
    public void onTopButtonPressed(View v) {
        super.onTopButtonPressed(v);
        openInfoActivity();
    }

    // Reloads the withdraw data each time the screen becomes active
    @Override
    public void onResume() {
        super.onResume();
        // Both the network check and the fetch happen here, so returning from the account editor
        // or the request list shows fresh data.
        loadWithdrawRequest();
        AnalyticsUtil.trackScreen("Hesabim-ParaCekme");
    }
}
