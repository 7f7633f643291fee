/*
 * Small helpers that change the enabled state or visibility of one or many views.
 */
package com.garnofen.utils;

import android.os.Handler;
import android.view.View;

public class ViewUtils {

    /**
     * Re-enables the view after 200 ms. new Handler() needs a Looper on the calling thread, so
     * call this from the main thread.
     */
    public static void disableBriefly(View v) {
        v.setEnabled(false);
        new Handler().postDelayed(() -> v.setEnabled(true), 200L);
    }

    public static void setVisibilityAll(final int visibility, View... views) {
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    public static void setEnabledAll(final boolean enabled, View... views) {
        for (View v : views) {
            v.setEnabled(enabled);
        }
    }

}
