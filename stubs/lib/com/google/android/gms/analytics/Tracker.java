/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics): it takes the app's hits and sends
 * nothing, as the analytics service is not rebuilt. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import java.util.Map;

/** Takes screen and event hits. */
public class Tracker {

    Tracker() {
    }

    public void set(String key, String value) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
