package com.garnofen.ui.taboutside.sportoto.interfaces;

import com.garnofen.webapi.sportoto.model.SporTotoCoupon;

/**
 * Implemented by the sportoto host to open the detail of a coupon picked in a my-coupons list.
 */
public interface ST_CouponsListener {
    void showCouponDetail(SporTotoCoupon coupon);
}
