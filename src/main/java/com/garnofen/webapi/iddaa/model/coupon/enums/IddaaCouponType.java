package com.garnofen.webapi.iddaa.model.coupon.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a betting coupon: a single bet, a combination of all events or a system of variations.
 */
public enum IddaaCouponType {
    @SerializedName("1")
    SINGLE,
    @SerializedName("2")
    COMBINE,
    @SerializedName("3")
    SYSTEM
}
