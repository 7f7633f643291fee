package com.garnofen.webapi.iddaa.model.coupondetail;

import com.google.gson.annotations.SerializedName;

/**
 * Body of cancelling a played coupon by its number. The two numbers are passed as the caller
 * gives them: for a betting coupon the number of copies and the multiple-coupon id, for a sportoto
 * coupon the identity check and played flags.
 */
public class CancelCouponRequestModel {

    @SerializedName("couponNo")
    private String couponNo;

    @SerializedName("identityCheck")
    private int identityCheck;

    @SerializedName("isPlayed")
    private int isPlayed;

    public CancelCouponRequestModel(String couponNo, int identityCheck, int isPlayed) {
        this.couponNo = couponNo;
        this.identityCheck = identityCheck;
        this.isPlayed = isPlayed;
    }
}
