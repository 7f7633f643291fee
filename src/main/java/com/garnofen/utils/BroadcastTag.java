package com.garnofen.utils;

import com.garnofen.webapi.basemodel.enums.BroadcastStatus;

/**
 * What a coupon event's broadcast icon carries to its click listener: the channel, its status, the
 * message to show, the event's start time and whether the device can play it.
 */
public class BroadcastTag {

    private final int broadcastId;
    private final BroadcastStatus status;
    private final String message;
    private final long startTime;
    private final boolean clickable;

    public BroadcastTag(int broadcastId, BroadcastStatus status, String message, long startTime, boolean clickable) {
        this.broadcastId = broadcastId;
        this.status = status;
        this.message = message;
        this.startTime = startTime;
        this.clickable = clickable;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public BroadcastStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * True for an available broadcast that this device can play.
     */
    public boolean isActive() {
        return clickable && status == BroadcastStatus.AVAILABLE;
    }
}
