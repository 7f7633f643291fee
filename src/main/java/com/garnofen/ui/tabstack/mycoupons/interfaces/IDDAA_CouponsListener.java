package com.garnofen.ui.tabstack.mycoupons.interfaces;

import android.widget.CheckedTextView;

/**
 * Callbacks for a coupon's checked view and for a click on a coupon row.
 */
public interface IDDAA_CouponsListener {

    void onCouponChecked(CheckedTextView checkedTextView, String couponId);

    void onCouponClicked(int position);

}
