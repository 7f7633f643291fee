package com.garnofen.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.FrameLayout;

/**
 * Holder of a full-screen web video: while it is attached to a window its activity is turned to
 * landscape. The caller restores the orientation it saved.
 */
public class LandscapeFrameLayout extends FrameLayout {

    public LandscapeFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
}
