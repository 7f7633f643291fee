package com.garnofen.webapi.broadcast.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Why a broadcast that has not started cannot be watched; NONE when nothing is wrong.
 */
public enum OppositeErrorType {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    EVENT_CANCELLED,
    @SerializedName("2")
    PROVIDER_TECHNICAL_PROBLEM,
    @SerializedName("3")
    GARNOFEN_TECHNICAL_PROBLEM,
    @SerializedName("4")
    PROVIDER_BROADCAST_CANCELLED
}
