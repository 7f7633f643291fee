package com.garnofen.ui.tabstack.program.model;

/**
 * Share of coupons that hold an event, used to rank the popular events of a sport.
 */
public class EventPercentage {
    private long eventId;
    private double percentage;

    public long eventId() {
        return eventId;
    }

    public double percentage() {
        return percentage;
    }
}
