/*
 * Stand-in for com.google.android.exoplayer2.ExoPlayerFactory, which ExoPlayer 2.14.2 (the served
 * version) no longer has. Only the member the app calls; it builds the player with 2.14.2's
 * SimpleExoPlayer.Builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Builds SimpleExoPlayer instances in the form of the old factory. */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** A player with the given renderers, track selector and load control. */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
            TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
