package com.garnofen.ui.tabstack.livebroadcast;

import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.LiveBetTopNavigationDirections;

public class LiveBroadcastWebViewFragmentDirections {
    /**
     * Delegates to the top navigation graph's action toward LiveBroadcastWebViewFragment.
     */
    public static NavDirections webViewNavigation() {
        return LiveBetTopNavigationDirections.toLiveBroadcastWebView();
    }
}
