package com.garnofen.ui.tabstack.program.model;

/**
 * Broadcast info of one event in the bulletin extras: the mobile stream token, the web stream and
 * the TV channel text, each null when the event has none.
 */
public class GarnofenBroadcast {
    private long eventId;
    private String mobileInfo;
    private String webInfo;
    private String tvInfo;

    public long eventId() {
        return eventId;
    }

    public String mobileInfo() {
        return mobileInfo;
    }

    public String webInfo() {
        return webInfo;
    }

    public String tvInfo() {
        return tvInfo;
    }
}
