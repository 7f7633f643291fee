/*
 * Connects the twelve view fields of BalanceDetailActivity to views under a given root, looking
 * each one up by id, and clears them again on unbind. The constructor writes every field straight
 * into the activity, and unbind nulls those same fields; unbind can succeed only once.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnofen.view.TitleValueLayout;
import com.ixdevel.garnofen.android.store.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private BalanceDetailActivity target;

  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the error names the quoted field. Several field names differ from their ids, for example
    // tvTotalBalance uses totalBalance and tvInvalidToken uses invalidToken.
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.totalBalance, "field 'tvTotalBalance'", TitleValueLayout.class);
    target.tvWithdrawableBalance = Utils.findRequiredViewAsType(source, R.id.tvWithdrawableBalance, "field 'tvWithdrawableBalance'", TitleValueLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'tvPoint'", TitleValueLayout.class);
    target.tvMoneyAtm = Utils.findRequiredViewAsType(source, R.id.moneyAtm, "field 'tvMoneyAtm'", TitleValueLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TitleValueLayout.class);
    target.tvBalanceDetailAtmWarning = Utils.findRequiredViewAsType(source, R.id.tvBalanceDetailAtmWarning, "field 'tvBalanceDetailAtmWarning'", TextView.class);
    target.tvBalanceDetailTitleTwo = Utils.findRequiredViewAsType(source, R.id.tvBalanceDetailTitleTwo, "field 'tvBalanceDetailTitleTwo'", TextView.class);
    // The three divider fields are plain View, so they are looked up without a type check.
    target.tvBalanceDetailLineOne = Utils.findRequiredView(source, R.id.tvBalanceDetailLineOne, "field 'tvBalanceDetailLineOne'");
    target.tvBalanceDetailLineTwo = Utils.findRequiredView(source, R.id.tvBalanceDetailLineTwo, "field 'tvBalanceDetailLineTwo'");
    target.tvBalanceDetailLineTree = Utils.findRequiredView(source, R.id.tvBalanceDetailLineTree, "field 'tvBalanceDetailLineTree'");
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balanceLayout, "field 'balanceLayout'", LinearLayout.class);
    target.tvInvalidToken = Utils.findRequiredViewAsType(source, R.id.invalidToken, "field 'tvInvalidToken'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceDetailActivity target = this.target;
    // Because target is nulled right after this check, a second call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalBalance = null;
    target.tvWithdrawableBalance = null;
    target.tvPoint = null;
    target.tvMoneyAtm = null;
    target.tvTotal = null;
    target.tvBalanceDetailAtmWarning = null;
    target.tvBalanceDetailTitleTwo = null;
    target.tvBalanceDetailLineOne = null;
    target.tvBalanceDetailLineTwo = null;
    target.tvBalanceDetailLineTree = null;
    target.balanceLayout = null;
    target.tvInvalidToken = null;
  }
}
