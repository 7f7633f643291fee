package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which of a member's sportoto coupons a list shows. Sent as its numeric code.
 */
public enum CouponResultType {
    @SerializedName("0")
    WAITING(0),
    @SerializedName("1")
    WINNING(1),
    @SerializedName("2")
    LOST(2);

    private final int value;

    CouponResultType(int value) {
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
