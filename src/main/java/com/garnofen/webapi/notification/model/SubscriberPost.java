package com.garnofen.webapi.notification.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.notification.enums.NotificationEventType;

/**
 * Body of subscribing a device to, or removing it from, notifications of one kind about one
 * subject: a is the kind, b the device id and c the subject (e.g. the followed member's id).
 */
public class SubscriberPost {

    @SerializedName("eventType")
    public NotificationEventType a;

    @SerializedName("deviceId")
    public String b;

    @SerializedName("secondaryId")
    public String c;
}
