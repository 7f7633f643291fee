/*
 * Shows the membership contract in a web view. HTML given in the all-agreement extra is loaded
 * directly with no request; otherwise the contract is fetched from the web API behind a loading
 * dialog. When the agreement-requiredList extra is true, pausing for any reason other than back
 * finishes the screen with RESULT_OK.
 */
package com.garnofen.ui.taboutside.uyeislemleri;

import android.os.Bundle;

import com.garnofen.base.BaseWebViewHtmlActivity;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.Contract;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UyelikSozlesmesiActivity extends BaseWebViewHtmlActivity {


    protected static final String interactionName = "UyelikSozlesmesiActivity";

    private Call<BaseModel<Contract>> contractCall;

    private boolean backNotPressed = true;

    private boolean agreementRequired;
    /**
     * HTML passed by the caller; null means the contract must be fetched.
     */
    private String allAgreement;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
        agreementRequired = getIntent().getBooleanExtra("agreement-requiredList", false);
        allAgreement = getIntent().getStringExtra("all-agreement");
        // The extras are read first because allAgreement decides between the network and the given
        // HTML.
        if (allAgreement == null) {
            loadContract();
        } else {
            loadHtml(allAgreement);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    protected void initViews() {
        setTitleText(R.string.kapat, R.string.uyelik_sozlesmesi);
    }


    protected void loadContract() {
        // Cancels a request still running so only the latest response reaches the web view.
        if (contractCall != null) {
            contractCall.cancel();
        }
        showLoadingDialog();
        contractCall = GarnofenApplication.getInstance().getWebApi().getMembershipContract();
        contractCall.enqueue(new GarnofenCallback<BaseModel<Contract>>() {
            @Override
            public void onSuccess(Call<BaseModel<Contract>> call, Response<BaseModel<Contract>> response) {
                // A missing response or body loads nothing, leaving the page empty.
                if (response != null && response.body() != null) {
                    if (allAgreement == null) {
                        loadHtml(response.body().getData().getHtml());
                    }else{
                        loadHtml(allAgreement);
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<Contract> baseDataResponse) {
                // Errors are shown only while the activity is not finishing.
                if (!isFinishing()) {
                    handleApiErrors(errorList, code, false);
                }
            }

            @Override
            public void onFail(Call<BaseModel<Contract>> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super, so the onPause that follows a back press does not report
        // acceptance.
        backNotPressed = false;
    }

    // When the agreement is required, leaving other than by back counts as accepted
    @Override
    public void onPause() {
        super.onPause();
        // Any pause with the flag still set, such as leaving for another app, ends the screen as
        // accepted.
        if (backNotPressed && agreementRequired) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so each return to the screen is tracked again.
        AnalyticsUtil.trackScreen("Uyelik-Sozlesmesi");
    }
}
