package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a sportoto coupon was cancelled.
 */
public enum CancelStatus {
    @SerializedName("0")
    NOT_CANCELLED,
    @SerializedName("1")
    CANCELLED
}
