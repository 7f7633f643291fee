/*
 * Shows the member's balance breakdown, fetched once when the screen opens. onCreate inflates the
 * layout, binds the view fields through ButterKnife and then calls loadBalanceDetail, which shows
 * a loading dialog and sends the member token to getMemberBalanceDetail. The callback fills five
 * amount rows and hides rows and sections whose amounts are zero. An auth error swaps the balance
 * area for the tvInvalidToken view, and other API errors go to handleApiErrors.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.TitleValueLayout;
import com.garnofen.webapi.account.model.GetMemberBalanceDetailInfo;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceDetailActivity extends BaseFragmentActivity {

    /**
     * These fields are package-private so the binding class can assign them. Each is looked up by
     * id in activity_balance_detail when ButterKnife.bind runs, and is null before that.
     */
    TitleValueLayout tvTotalBalance;
    TitleValueLayout tvWithdrawableBalance;
    TitleValueLayout tvPoint;
    TitleValueLayout tvMoneyAtm;
    TitleValueLayout tvTotal;
    TextView tvBalanceDetailAtmWarning;
    TextView tvBalanceDetailTitleTwo;
    View tvBalanceDetailLineOne;
    View tvBalanceDetailLineTwo;
    View tvBalanceDetailLineTree;
    LinearLayout balanceLayout;
    TextView tvInvalidToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        setTitleText(R.string.kapat, R.string.bakiye_detay);
        // Binding must come after setContentView because it searches the inflated layout, and
        // before loadBalanceDetail because the callbacks write to these fields.
        ButterKnife.bind(this);
        loadBalanceDetail();
    }

    private void loadBalanceDetail() {
        showLoadingDialog();
        GarnofenApplication.getInstance().getWebApi().getMemberBalanceDetail(getMemberToken()).enqueue(new GarnofenCallback<BaseModel<GetMemberBalanceDetailInfo>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<GetMemberBalanceDetailInfo>> call, Response<BaseModel<GetMemberBalanceDetailInfo>> response) {
                // Skips every view update when the activity is closing or the response has no
                // body.
                if (isFinishing() ||  response == null || response.body() == null)
                    return;

                GetMemberBalanceDetailInfo balanceDetail = response.body().getData();

                // The total row adds points and ATM money and does not use the server's total
                // balance. For example, a point value of 10.5 and ATM money of 4.5 give a total of
                // 15.0.
                double total = balanceDetail.getPoint() + balanceDetail.getMoneyAtm();
                // Each row gets a colon-and-spaces prefix, then the tl_value format string filled
                // with the amount from GarnofenTool.formatAmount.
                tvTotalBalance.setValue(":   " + String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(balanceDetail.getTotalBalance())));
                tvWithdrawableBalance.setValue(":   " + String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(balanceDetail.getWithdrawableBalance())));
                tvPoint.setValue(":   " + String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(balanceDetail.getPoint())));
                tvMoneyAtm.setValue(":   " + String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(balanceDetail.getMoneyAtm())));
                tvTotal.setValue(":   " + String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(total)));
                tvBalanceDetailAtmWarning.setText(balanceDetail.getAtmWarningText());

                // Zero rows are hidden one at a time; nothing in this class ever hides the total
                // balance row.
                if (balanceDetail.getMoneyAtm() == 0){
                    tvMoneyAtm.setVisibility(View.GONE);
                }

                if (balanceDetail.getPoint() == 0) {
                    tvPoint.setVisibility(View.GONE);
                }

                // When points plus ATM money is exactly 0, the warning, the second title, the
                // total and withdrawable rows and all three divider views are hidden.
                if (total == 0){
                    tvBalanceDetailAtmWarning.setVisibility(View.GONE);
                    tvBalanceDetailTitleTwo.setVisibility(View.GONE);
                    tvTotal.setVisibility(View.GONE);
                    tvWithdrawableBalance.setVisibility(View.GONE);
                    tvBalanceDetailLineOne.setVisibility(View.GONE);
                    tvBalanceDetailLineTwo.setVisibility(View.GONE);
                    tvBalanceDetailLineTree.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAuthError(int error_code, GarnofenApiError garnofenApiError) {
                // An auth error hides the balance area and the warning and shows the
                // tvInvalidToken view in their place.
                balanceLayout.setVisibility(View.GONE);
                tvBalanceDetailAtmWarning.setVisibility(View.GONE);
                tvInvalidToken.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGarnofenErrorListWithData(int responseCode, List<GarnofenApiError> errors, BaseModel<GetMemberBalanceDetailInfo> responseBody) {
                // Errors are shown only while the activity is still open.
                if (!isFinishing())
                    handleApiErrors(errors, responseCode, false);
            }
        });
    }
}
