/*
 * Coupon kind, bound by Gson to the string numbers shown. There is no 0, so a JSON 0 or any other
 * unlisted value reads as null.
 */
package com.garnofen.webapi.mpi.model;

import com.google.gson.annotations.SerializedName;

public enum MpiCouponType {

    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("1")
    FULL(1),
    @SerializedName("2")
    HALF(2),
    @SerializedName("3")
    UNUSED(3),
    @SerializedName("4")
    QUARTER(4);

    private final int value;

    MpiCouponType(final int newValue) {
        value = newValue;
    }

    public int getValue() {
        return value;
    }
}
