package com.garnofen.webapi.iddaa.model.coupon.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Group of a coupon outcome. A code with no constant reads as null.
 */
public enum IddaaCouponOutcomeGroup {
    @SerializedName("0")
    UNDEFINED
}
