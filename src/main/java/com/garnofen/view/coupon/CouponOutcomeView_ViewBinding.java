/*
 * Fills the outcome view's five child-view fields from its inflated layout and nulls them on
 * unbind. Every lookup is required, so the outcome layout must contain all five ids with matching
 * view types, and unbind may run only once.
 */
package com.garnofen.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnofen.view.OutcomeView;
import com.ixdevel.garnofen.android.store.R;

public class CouponOutcomeView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a further unbind call throws.
   */
  private CouponOutcomeView target;

  public CouponOutcomeView_ViewBinding(CouponOutcomeView target, View source) {
    this.target = target;

    target.tvMbs = Utils.findRequiredViewAsType(source, R.id.mbs_view, "field 'tvMbs'", TextView.class);
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.market_name_view, "field 'tvMarketName'", TextView.class);
    // Both the outcome name and the odd ids must resolve to OutcomeView instances, or the type
    // check fails.
    target.tvOutcomeName =
        Utils.findRequiredViewAsType(source, R.id.outcome_name_view, "field 'tvOutcomeName'", OutcomeView.class);
    target.tvOdd = Utils.findRequiredViewAsType(source, R.id.odd_view, "field 'tvOdd'", OutcomeView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponOutcomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMbs = null;
    target.tvMarketName = null;
    target.tvOutcomeName = null;
    target.tvOdd = null;
    target.ivStatus = null;
  }
}
