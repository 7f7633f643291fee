/*
 * Shows the member's current contract as HTML, collects acceptance of it and of two optional
 * consents, and signs it through the web API. On create it fetches the contract list, keeps the
 * first contract's id and full text, and hides each consent row the server reports as already
 * approved. The confirm button sends the sign request only when the agreement box is ticked. A
 * successful sign either opens the KVK fragment or finishes with a result. Declining, from a
 * sub-screen or from the required-agreement dialog, logs the member out locally, finishes, and
 * then sends a logout call, while the redirect request code decides which result code finish
 * reports.
 */
package com.garnofen.ui.taboutside.login.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.garnofen.base.BaseWebViewHtmlActivity;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.uyeislemleri.AydinlatmaVeRizaBeyaniActivity;
import com.garnofen.ui.taboutside.uyeislemleri.UyelikSozlesmesiActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.Contract;
import com.garnofen.webapi.member.model.ContractList;
import com.garnofen.webapi.member.model.LogoutRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles taps on the contract row, both consent rows and the confirm button, and finishes once
 * the KVK fragment reports a change.
 */
public class SozlesmeActivity extends BaseWebViewHtmlActivity implements View.OnClickListener, KvkFragment.OnKvkChangeListener {
    protected static final String ACTIVITY_NAME = "SozlesmeActivity";

    private KvkFragment kvkFragment;

    /**
     * Full agreement text from the first contract, passed to UyelikSozlesmesiActivity; null until
     * the contract list has loaded.
     */
    private String allAgreement;
    /**
     * Id of the contract that gets signed; stays 0 until the list loads.
     */
    private int contractId;
    private CheckBox acceptAgreementCheckBox;
    private CheckBox personalDataCheckBox;
    private CheckBox allowContactCheckBox;
    private LinearLayout personalDataLayout;
    private LinearLayout allowContactLayout;
    /**
     * The three calls are kept so each can be cancelled before it is replaced, and in onPause.
     */
    private Call<BaseModel<ContractList>> contractListCall;
    private Call<BaseModel> contractSignCall;
    private Call<BaseModel> logoutCall;
    /**
     * Value of the "from" extra; "LoginActivity" makes back press behave as the default.
     */
    private String fromSource;
    private int requestCode = -1;
    /**
     * When equal to Config.primaryRequestCode, this screen reports a result code on finish; the
     * default -1 means no result is set here.
     */
    private int redirectRequestCode = -1;
    private boolean launchingSubActivity = false;
    /**
     * Copied from the member model extra; stays false when no model is passed, so back press just
     * closes the screen.
     */
    private boolean agreementRequired = false;
    private boolean resultSent = false;
    /**
     * Set just before a primary result is stored, so finish does not replace it with the secondary
     * code.
     */
    private boolean redirectResultSent = false;
    /**
     * True only after a successful list response; onResume uses it to decide whether a cancelled
     * fetch must be repeated.
     */
    private boolean contractsLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(ACTIVITY_NAME);
        requestContracts();

        LinearLayout contractLayout = findViewById(R.id.sozlesme_layout);
        contractLayout.setOnClickListener(this);

        personalDataLayout = findViewById(R.id.ll_personal_data_protection_root);
        allowContactLayout = findViewById(R.id.ll_allow_contact_root);

        allowContactLayout.setOnClickListener(this);
        personalDataLayout.setOnClickListener(this);

        Button okButton = findViewById(R.id.onayla);
        okButton.setOnClickListener(this);

        acceptAgreementCheckBox = findViewById(R.id.accept_agreement);
        personalDataCheckBox = findViewById(R.id.cb_personal_data_protection);
        allowContactCheckBox = findViewById(R.id.cb_allow_contact);

        if (getIntent() != null) {
            MemberModel memberModel = getIntent().getParcelableExtra("member_model");
            if (memberModel != null)
                agreementRequired = memberModel.isAgreementRequired();

            fromSource = getIntent().getStringExtra("from");

            // Both codes fall back to -1 when the extras are absent.
            requestCode = getIntent().getIntExtra("request_code", -1);
            redirectRequestCode = getIntent().getIntExtra("redirect_request", -1);
        }
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.kapat, R.string.sozlesme_onay);
    }

    protected void requestContracts() {
        loadContracts();
    }

    @Override
    public void finish() {
        // A close that did not already store a primary result reports Config.secondaryResultCode.
        // For example, with redirect set to the primary code, finishing after a logout returns the
        // secondary code.
        if (redirectRequestCode == Config.primaryRequestCode && !redirectResultSent) {
            setResult(Config.secondaryResultCode);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A sub-screen returning OK means the agreement was declined
        if (requestCode == 100 && resultCode == RESULT_OK) {
            logoutAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from login, back skips both the required-agreement dialog and any result
        // code.
        if ("LoginActivity".equals(fromSource)) {
            super.onBackPressed();
            return;
        }

        // While the agreement is required, back does not close the screen but asks whether to log
        // out or return to the agreement.
        if (agreementRequired) {
            showAgreementDialog(getString(R.string.garnofen_member_agreement_alert));
        } else {
            // Same result path as finishWithResult: request_code is written back into the
            // launching intent, and that intent is returned as the result data.
            final Intent oldIntent = getIntent();
            oldIntent.putExtra("request_code", requestCode);
            if (redirectRequestCode == Config.primaryRequestCode) {
                redirectResultSent = true;
                setResult(Config.primaryResultCode, oldIntent);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row opens a sub-screen with request code 100, and onActivityResult treats an OK
            // result from it as a decline. Both consent rows open the same screen.
            case R.id.sozlesme_layout: {
                launchingSubActivity = true;
                Intent intent = new Intent(this, UyelikSozlesmesiActivity.class);
                intent.putExtra("agreement-requiredList", agreementRequired);
                intent.putExtra("all-agreement", allAgreement);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.ll_personal_data_protection_root: {
                launchingSubActivity = true;
                Intent intent = new Intent(this, AydinlatmaVeRizaBeyaniActivity.class);
                intent.putExtra("agreement-requiredList", agreementRequired);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.ll_allow_contact_root: {
                launchingSubActivity = true;
                Intent intent = new Intent(this, AydinlatmaVeRizaBeyaniActivity.class);
                intent.putExtra("agreement-requiredList", agreementRequired);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.onayla: {
                // Only the agreement box gates submission; the consent boxes are optional.
                if (acceptAgreementCheckBox.isChecked()) {
                    submitContractSign();
                } else {
                    showMessageRes(-1, "", R.string.sozlesme_kabul);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void submitContractSign() {
        // Cancelling the pending sign call means a second tap replaces the request instead of
        // adding one.
        if (contractSignCall != null) {
            contractSignCall.cancel();
        }

        showLoadingDialog();

        // A consent is sent as "true" or "false" only while its row is visible; a hidden row,
        // already approved on the server, sends an empty string. For example, with personal data
        // approved and the contact row visible but unticked, the values are "" and "false".
        String personalDataConsent = "";
        if (personalDataLayout.getVisibility() == View.VISIBLE) {
            personalDataConsent = personalDataCheckBox.isChecked() ? "true" : "false";
        }

        String allowContactConsent = "";
        if (allowContactLayout.getVisibility() == View.VISIBLE) {
            allowContactConsent = allowContactCheckBox.isChecked() ? "true" : "false";
        }

        contractSignCall = GarnofenApplication.getInstance().getWebApi().signContract(getMemberToken(), contractId, personalDataConsent, allowContactConsent);
        contractSignCall.enqueue(new GarnofenCallback<BaseModel>() {
            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
                if (response != null) {
                    BaseModel data = response.body();
                    if (data != null) {

                        // The KVK prompt is off unless this preference is set, since the default
                        // is false.
                        boolean showKvkDialog = preferences.getBoolean(Config.kvkPopupEnabledKey, false);

                        // The KVK fragment opens only when none is showing, the personal data row
                        // is visible but unticked, and the flag is on. Its third argument is true
                        // when the contact row is hidden or ticked. The fragment later calls
                        // onKvkChanged, which finishes the same way as the else branch.
                        if (kvkFragment == null && !personalDataCheckBox.isChecked() && personalDataLayout.getVisibility() == View.VISIBLE && showKvkDialog) {
                            kvkFragment = KvkFragment.Companion.newInstance("Contract/Sign", personalDataCheckBox.isChecked(), allowContactLayout.getVisibility() == View.GONE || allowContactCheckBox.isChecked());
                            kvkFragment.setKvkChangeListener(SozlesmeActivity.this);
                            kvkFragment.show(SozlesmeActivity.this.getSupportFragmentManager(), "KvkFragment");
                        } else {
                            finishWithResult();
                        }
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> list, BaseModel data) {
                // Errors are not shown on a screen that is already closing.
                if (!SozlesmeActivity.this.isFinishing()) {
                    handleApiErrors(list, code, false);
                }
            }

            @Override
            public void onAuthError(int code, GarnofenApiError apiError) {
                // Unauthorized gets a dialog whose OK restarts the app at AllTabActivity in a
                // cleared task; other auth codes use the generic error display.
                if (code == Constants.statusUnauthorized) {
                    showAuthErrorDialog(code, getString(R.string.islem_gerceklesmedi_uye_girisi));
                } else {
                    SozlesmeActivity.this.showApiError(apiError, code);
                }
            }

            @Override
            public void onDismissDialog() {
                SozlesmeActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {
                SozlesmeActivity.this.showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }
        });
    }

    private void finishWithResult() {
        // Clearing the fragment reference lets a later sign show the KVK prompt again.
        kvkFragment = null;
        resultSent = true;

        Intent oldIntent = getIntent();
        oldIntent.putExtra("request_code", requestCode);
        // Marking redirectResultSent before finish stops finish from replacing the primary code
        // with the secondary one.
        if (redirectRequestCode == Config.primaryRequestCode) {
            redirectResultSent = true;
            setResult(Config.primaryResultCode, oldIntent);
        }
        finish();
    }


    private void loadContracts() {
        // A fetch still in flight, for example during the reload from onResume, is cancelled
        // before a new one starts.
        if (contractListCall != null) {
            contractListCall.cancel();
        }
        showLoadingDialog();

        contractListCall = GarnofenApplication.getInstance().getWebApi().getContracts(getMemberToken());
        contractListCall.enqueue(new GarnofenCallback<BaseModel<ContractList>>() {
            @Override
            public void onSuccess(Call<BaseModel<ContractList>> call, Response<BaseModel<ContractList>> response) {
                if (response != null) {
                    BaseModel<ContractList> data = response.body();
                    if (data != null) {
                        ContractList contractList = data.getData();

                        // Only the first contract is used, so the list must hold at least one;
                        // get(0) throws on an empty list.
                        Contract contract = contractList.contracts.get(0);

                        contractId = contract.getId();
                        allAgreement = contract.getAllAgreement();
                        contractsLoaded = true;

                        // The page is the update explanation string followed by the contract's
                        // HTML content.
                        loadHtml(getString(R.string.guncelleme_aciklama) + contract.getContent());

                        // Hiding these rows also controls what submitContractSign sends and
                        // whether the KVK prompt can appear.
                        if (contractList.personalDataApproved) {
                            personalDataLayout.setVisibility(View.GONE);
                        }

                        if (contractList.isAllowContactApproved()) {
                            allowContactLayout.setVisibility(View.GONE);
                        }

                        final int colorWildSand = getResources().getColor(R.color.wild_sand);
                        webView.setBackgroundColor(colorWildSand);
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> list, BaseModel<ContractList> data) {
                if (!SozlesmeActivity.this.isFinishing()) {
                    handleApiErrors(list, code, false);
                }
            }

            @Override
            public void onDismissDialog() {
                SozlesmeActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onFail(Call<BaseModel<ContractList>> call, Throwable t) {
                SozlesmeActivity.this.showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }
        });
    }

    @Override
    protected void onPause() {
        // Pending calls, except a logout sent while closing, are dropped when the screen leaves the
        // foreground, so their callbacks do not touch a paused activity.
        if (logoutCall != null && !isFinishing())
            logoutCall.cancel();

        if (contractListCall != null)
            contractListCall.cancel();

        if (contractSignCall != null)
            contractSignCall.cancel();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtil.trackScreen("Sozlesme-Onay");

        launchingSubActivity = false;

        // Reloads only when nothing has loaded yet and the last list call was cancelled, which
        // onPause does. Pausing mid-load and then resuming triggers a new fetch. On the first
        // resume after onCreate the call is still live, so no duplicate request is made.
        if (!contractsLoaded && contractListCall != null && contractListCall.isCanceled()) {
            loadContracts();
        }
    }

    /**
     * Non-cancellable dialog; its OK button navigates only for the unauthorized status and
     * otherwise just dismisses.
     */
    public void showAuthErrorDialog(final int statusCode, String message) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();

            if (statusCode == Constants.statusUnauthorized) {
                Intent intent = new Intent(SozlesmeActivity.this, AllTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ContextCompat.startActivity(SozlesmeActivity.this, intent, null);
            }
        });
        AlertDialog alertDialog = alert.show();
        alertDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agreement_new;
    }

    @Override
    public void onKvkChanged() {
        finishWithResult();
    }

    /**
     * Nothing is shown once the screen is finishing. The dialog uses the inherited alertBuilder
     * and alertDialog fields.
     */
    private void showAgreementDialog(String message) {
        if (!SozlesmeActivity.this.isFinishing()) {
            alertBuilder = new AlertDialog.Builder(SozlesmeActivity.this);

            alertBuilder.setCancelable(false);
            alertBuilder.setTitle("");
            alertBuilder.setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK logs out only while the agreement is still required; the negative
                            // button just dismisses and leaves the screen open.
                            if (agreementRequired) {
                                logoutAndFinish();
                            }

                            alertDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.back_to_agreement, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }

    private void logoutAndFinish() {
        // Finish runs before the request is sent, so isFinishing is already true when onPause runs
        // and the logout call is not cancelled there.
        MemberManager.getInstance().logout();
        finish();

        sendLogoutRequest();
    }

    /**
     * Every outcome is ignored apart from dismissing the loading dialog, because the screen is
     * already closing.
     */
    private void sendLogoutRequest() {
        if (logoutCall != null) {
            logoutCall.cancel();
        }
        showLoadingDialog();

        logoutCall = GarnofenApplication.getInstance().getWebApi().logout(getMemberToken(), new LogoutRequest(SozlesmeActivity.this));
        logoutCall.enqueue(new GarnofenCallback<BaseModel>() {
            @Override
            public void onDismissDialog() {
                SozlesmeActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {

            }

            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
            }

            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {

            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> list, BaseModel data) {

            }
        });
    }
}
