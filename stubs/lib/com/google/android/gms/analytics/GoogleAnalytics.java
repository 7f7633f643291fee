/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics): the served 8.4.0 needs the
 * play-services-basement of its own release, which the Firebase libraries' newer one replaces, and the
 * later releases hold no classes. The analytics service is not rebuilt: this hands out trackers that
 * keep no data and send nothing. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out the app's tracker. */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the settings in the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
