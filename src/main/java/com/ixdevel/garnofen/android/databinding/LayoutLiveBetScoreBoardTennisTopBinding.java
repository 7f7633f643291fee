/*
 * Abstract binding for the set-sport header that keeps the publisher icon, title and status views
 * and the current view model. An implementing class supplies setViewModel and decides how the
 * views are filled.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Header of the set-sport scoreboards: the match title, its status text and the publisher icon.
 */
public abstract class LayoutLiveBetScoreBoardTennisTopBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final TextView titleText;
    public final TextView statusText;

    /**
     * Null until a model is given; implementing classes read it when they bind.
     */
    protected LiveBetViewModel mViewModel;

    /**
     * The three views arrive already found in the inflated layout, and the local field count is
     * handed to the base class, which uses it for its observed-field slots.
     */
    protected LayoutLiveBetScoreBoardTennisTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconView
        , TextView titleText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
