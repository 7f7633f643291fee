/*
 * Winning status of a coupon. Gson maps it through the string names -1 to 3, and toString yields
 * the same number, which Retrofit uses when the enum is passed as a query value.
 */
package com.garnofen.webapi.mpi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum MpiCouponResult implements Serializable {

    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("0")
    LOST(0),
    @SerializedName("1")
    WIN(1),
    @SerializedName("2")
    WAITING(2),
    @SerializedName("3")
    NONE(3);

    private final int value;

    MpiCouponResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "" + value;
    }
}
