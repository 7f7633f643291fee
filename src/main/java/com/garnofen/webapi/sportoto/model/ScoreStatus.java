package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a sportoto coupon's results are in.
 */
public enum ScoreStatus {
    @SerializedName("0")
    WAITING,
    @SerializedName("1")
    SCORED
}
