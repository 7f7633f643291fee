package com.garnofen.webapi.broadcast.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a broadcast match has not started, is live or is over.
 */
public enum AvailabilityType {
    @SerializedName("1")
    NOT_STARTED,
    @SerializedName("2")
    LIVE,
    @SerializedName("3")
    FINISHED
}
