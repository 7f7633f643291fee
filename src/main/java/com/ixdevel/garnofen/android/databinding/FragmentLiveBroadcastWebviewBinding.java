/*
 * Declares the views of the broadcast web view screen (a FrameLayout root, an empty-state text and
 * a web view) plus the LiveBetViewModel slot that subclasses fill.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.view.LollipopFixedWebView;

public abstract class FragmentLiveBroadcastWebviewBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setter. Nothing in this class reads it.
     */
    protected LiveBetViewModel mViewModel;
    public final FrameLayout rootLayout;
    public final TextView emptyText;
    public final LollipopFixedWebView broadcastWebView;

    /**
     * The views arrive already found in the inflated layout and are stored as final references.
     */
    protected FragmentLiveBroadcastWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , TextView emptyText
        , LollipopFixedWebView broadcastWebView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.broadcastWebView = broadcastWebView;
    }


}
