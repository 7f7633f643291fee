package com.garnofen.webapi.iddaa.model.coupon.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Which of a member's played coupons a list shows. Sent as its numeric code.
 */
public enum IddaaCouponResultType {
    @SerializedName("0")
    WAITING_AND_CONTINUED(0),
    @SerializedName("1")
    WINNING(1),
    @SerializedName("2")
    LOST(2);

    private final int value;

    IddaaCouponResultType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The numeric code, which Retrofit writes into the couponResultType query.
     */
    @Override
    public String toString() {
        return "" + value;
    }
}
