package com.garnofen.webapi.notification.enums;

/**
 * A group of notification events a member can switch on or off at once, sent by its name.
 */
public enum NotificationEventGroupType {
    Sharing
}
