package com.garnofen.webapi.notification.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.notification.enums.NotificationEventType;

/**
 * Body of subscribing a device to, or removing it from, notifications of one kind about one
 * subject: eventType is the kind and secondaryId the subject (e.g. the followed member's id).
 */
public class SubscriberPost {

    @SerializedName("eventType")
    public NotificationEventType eventType;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("secondaryId")
    public String secondaryId;
}
