package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a sportoto coupon was checked and calculated by the server and may be played.
 */
public enum PlayStatus {
    @SerializedName("0")
    NOT_CONTROLLED,
    @SerializedName("1")
    CALCULATED
}
