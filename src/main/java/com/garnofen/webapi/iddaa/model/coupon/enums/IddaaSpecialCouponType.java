package com.garnofen.webapi.iddaa.model.coupon.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Where a coupon put into the basket came from: a played coupon, an editor's prepared coupon or a
 * saved coupon.
 */
public enum IddaaSpecialCouponType {
    @SerializedName("1")
    PlayedCoupon,
    @SerializedName("2")
    IddaaPrepared,
    @SerializedName("3")
    Saved
}
