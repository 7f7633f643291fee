package com.garnofen.webapi.notification.enums;

/**
 * A kind of notification a device subscribes to, sent by its name.
 */
public enum NotificationEventType {
    CouponSharing
}
