package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a sportoto coupon or of one of its matches.
 */
public enum CouponResult {
    @SerializedName("0")
    WAITING,
    @SerializedName("1")
    WIN,
    @SerializedName("2")
    LOST
}
