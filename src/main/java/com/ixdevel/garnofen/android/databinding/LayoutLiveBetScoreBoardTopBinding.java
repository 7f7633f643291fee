/*
 * Abstract binding for the scoreboard top line that keeps the icon, title and status views and the
 * view model they show. The concrete class in this package stores the model, observes its match
 * data and wires the icon click.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Top line of the live bet scoreboard: the match title, its status text and the publisher icon.
 */
public abstract class LayoutLiveBetScoreBoardTopBinding extends ViewDataBinding {
    public final AppCompatImageView publisherIcon;
    public final TextView titleText;
    public final TextView statusText;

    /**
     * Null until setViewModel runs; the implementation reads it both when binding and at click
     * time.
     */
    protected LiveBetViewModel mViewModel;

    /**
     * Argument order is icon, title, status, while the implementation takes them from binding
     * slots 3, 1 and 2.
     */
    protected LayoutLiveBetScoreBoardTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView publisherIcon
        , TextView titleText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.publisherIcon = publisherIcon;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
