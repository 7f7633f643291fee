/*
 * Looks up each view the coupon row holder needs from the inflated row layout, stores it in the
 * holder's fields, and clears those fields again on unbind. The constructor does every lookup at
 * once. A row layout that lacks any of these ids, or has one of a different type, fails when the
 * holder is created rather than on first use. After unbind the target reference is dropped, so
 * unbind can run only once.
 */
package com.garnofen.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevel.garnofen.android.store.R;

public class CouponDetailEventAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private CouponDetailEventAdapter.CouponViewHolder target;

  public CouponDetailEventAdapter$CouponViewHolder_ViewBinding(
      CouponDetailEventAdapter.CouponViewHolder holder, View source) {
    this.target = holder;

    holder.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    holder.ivMatchType = Utils.findRequiredViewAsType(source, R.id.iv_match_type, "field 'ivMatchType'", ImageView.class);
    holder.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    holder.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teams, "field 'tvTeamName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_match_data, "field 'tvResult'", TextView.class);
    holder.ivBanko = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivBanko'", ImageView.class);
    // This id must resolve to the custom OutcomesView class, or the type check fails when the row
    // is created.
    holder.llOutcomesView = Utils.findRequiredViewAsType(source, R.id.outcomes_view, "field 'llOutcomesView'", OutcomesView.class);
    holder.ivBroadcast = Utils.findRequiredViewAsType(source, R.id.broadcast, "field 'ivBroadcast'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponDetailEventAdapter.CouponViewHolder holder = this.target;
    // A second unbind call lands here and throws instead of quietly doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    holder.rootLayout = null;
    holder.ivMatchType = null;
    holder.tvCode = null;
    holder.tvTeamName = null;
    holder.tvTime = null;
    holder.tvResult = null;
    holder.ivBanko = null;
    holder.llOutcomesView = null;
    holder.ivBroadcast = null;
  }
}
