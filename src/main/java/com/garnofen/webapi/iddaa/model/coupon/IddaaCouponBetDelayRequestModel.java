package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Body of asking again for a live coupon whose play was delayed, by the reference id the first
 * reply gave.
 */
public class IddaaCouponBetDelayRequestModel {

    @SerializedName("referenceId")
    private String referenceId;

    public IddaaCouponBetDelayRequestModel(String referenceId) {
        this.referenceId = referenceId;
    }
}
