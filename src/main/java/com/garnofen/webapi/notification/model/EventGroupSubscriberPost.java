package com.garnofen.webapi.notification.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.notification.enums.NotificationEventGroupType;

/**
 * Body of switching a notification group on or off for a device. The settings screen sets
 * isActive and the followings list sets enabled; the server takes whichever is set.
 */
public class EventGroupSubscriberPost {

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("eventGroupType")
    public NotificationEventGroupType eventGroupType;

    @SerializedName("isActive")
    public Boolean isActive;

    @SerializedName("enabled")
    public Boolean enabled;
}
