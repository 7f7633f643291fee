package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Body of playing a coupon: the coupon and whether the member accepts odds that rose or fell
 * since it was calculated.
 */
public class IddaaCouponRequestModel {

    @SerializedName("coupon")
    private IddaaCouponV2 coupon;

    @SerializedName("rateUpConfirm")
    private boolean rateUpConfirm;

    @SerializedName("rateDownConfirm")
    private boolean rateDownConfirm;

    public IddaaCouponRequestModel(IddaaCouponV2 coupon, boolean rateUpConfirm, boolean rateDownConfirm) {
        this.coupon = coupon;
        this.rateUpConfirm = rateUpConfirm;
        this.rateDownConfirm = rateDownConfirm;
    }
}
