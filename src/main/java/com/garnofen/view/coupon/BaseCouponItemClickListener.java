package com.garnofen.view.coupon;

import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;

/**
 * Receives item clicks with the clicked position and its coupon event model.
 */
public interface BaseCouponItemClickListener {
    /**
     * On item click
     * @param position position
     * @param model coupon item model
     */
    void onItemClick2(int position, CouponDetailEventModel model);
}
