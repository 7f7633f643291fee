package com.garnofen.webapi.iddaa.model.coupon.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Role of an event on a system coupon: a normal event or a banker that is in every variation.
 */
public enum IddaaCouponEventStatus {
    @SerializedName("0")
    Normal,
    @SerializedName("1")
    Bank
}
