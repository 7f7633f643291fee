package com.garnofen.ui.tabstack.livebroadcast;

import com.ixdevel.garnofen.android.LiveBetTopNavigationDirections;

public class LiveBroadcastMediaPlayerFragmentDirections {
    /**
     * Delegates to the top navigation graph's action toward LiveBroadcastMediaPlayerFragment, which
     * reads the id back as its "broadcastId" argument.
     */
    public static LiveBetTopNavigationDirections.WatchLiveBroadcastMediaPlayerFragmentAction mediaPlayerNavigation(
            int broadcastId) {
        return LiveBetTopNavigationDirections.toWatchLiveBroadcastMediaPlayerFragment(broadcastId);
    }
}
