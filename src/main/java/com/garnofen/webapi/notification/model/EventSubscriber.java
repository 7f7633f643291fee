package com.garnofen.webapi.notification.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's subscription to a notification group and whether it is on.
 */
public class EventSubscriber {

    @SerializedName("isActive")
    public boolean isActive;
}
