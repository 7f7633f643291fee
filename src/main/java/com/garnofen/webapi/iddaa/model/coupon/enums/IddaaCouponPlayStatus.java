package com.garnofen.webapi.iddaa.model.coupon.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a coupon has been checked and calculated by the server and may be played.
 */
public enum IddaaCouponPlayStatus {
    @SerializedName("0")
    NotControlled,
    @SerializedName("1")
    Calculated
}
