package com.garnofen.webapi.basemodel.enums;

import com.google.gson.annotations.SerializedName;

/**
 * State of a coupon event's live broadcast: watchable, or cancelled with a reason in the
 * description.
 */
public enum BroadcastStatus {
    @SerializedName("1")
    AVAILABLE,
    @SerializedName("2")
    CANCELLED
}
