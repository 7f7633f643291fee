/*
 * Declares the typed view references for the live media player screen, an ExoPlayer PlayerView and
 * a ProgressBar, along with static inflate entry points that build the binding from its layout.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class FragmentLiveBetWatchLiveMediaPlayerBinding extends ViewDataBinding {

    public final PlayerView playerView;
    public final ProgressBar progressBar;

    /**
     * The views come from the subclass, which finds them in the inflated layout before calling
     * this constructor.
     */
    protected FragmentLiveBetWatchLiveMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlayerView playerView
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.progressBar = progressBar;
    }
    /**
     * Uses whatever default DataBindingComponent was set through DataBindingUtil, and that
     * component may be null.
     */
    @NonNull
    public static FragmentLiveBetWatchLiveMediaPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLiveBetWatchLiveMediaPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through data binding, so the returned object is the
        // concrete binding that this cast narrows. root and attachToRoot behave as they do in
        // LayoutInflater.inflate.
        return ((FragmentLiveBetWatchLiveMediaPlayerBinding)ViewDataBinding.inflateInternal(inflater, com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_watch_live_media_player, root, attachToRoot, component));
    }


}
