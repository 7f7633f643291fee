/*
 * Fetches a consent text by key from the web API and shows its HTML in a web view, with a loading
 * dialog during the request. When the caller passes the agreement-requiredList extra as true, any
 * pause not caused by the back key ends the screen with RESULT_OK. Pressing back turns that path
 * off.
 */
package com.garnofen.ui.taboutside.uyeislemleri;

import android.os.Bundle;

import com.garnofen.base.BaseWebViewHtmlActivity;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.Contract;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AydinlatmaVeRizaBeyaniActivity extends BaseWebViewHtmlActivity {


    protected static final String interactionName = "AydinlatmaVeRizaBeyaniActivity";

    private Call<BaseModel<Contract>> contractCall;

    private Contract contract;

    /**
     * Stays true until onBackPressed runs; onPause reads it to tell back from other ways of
     * leaving.
     */
    private boolean backNotPressed = true;

    private boolean agreementRequired;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.kapat, R.string.aydinlatma_ve_riza_beyani_b);
    }


    protected void loadContract() {
        // A request still in flight is cancelled so only the latest response loads HTML.
        if (contractCall != null) {
            contractCall.cancel();
        }
        showLoadingDialog();
        contractCall = GarnofenApplication.getInstance().getWebApi().getContract("aydinlatmaverizaonayi");
        contractCall.enqueue(new GarnofenCallback<BaseModel<Contract>>() {
            @Override
            public void onSuccess(Call<BaseModel<Contract>> call, Response<BaseModel<Contract>> response) {
                // The contract is kept in a field as well as loaded into the web view.
                contract = response.body().getData();
                loadHtml(contract.getHtml());
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<Contract> baseDataResponse) {
                // API errors are shown only while the activity is still open.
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
                // Closes the dialog opened by showLoadingDialog above.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super, so the onPause that follows a back press does not set RESULT_OK.
        backNotPressed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the extra is read, since only onPause uses it.
        loadContract();
        NewRelic.setInteractionName(interactionName);
        agreementRequired = getIntent().getBooleanExtra("agreement-requiredList", false);
    }

    // When the agreement is required, leaving other than by back counts as accepted
    @Override
    protected void onPause() {
        super.onPause();
        if (backNotPressed && agreementRequired) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
