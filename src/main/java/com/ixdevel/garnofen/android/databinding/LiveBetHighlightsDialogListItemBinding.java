/*
 * Declares the binding surface of one highlights dialog list row: four text views exposed for
 * direct use, and a MatchEvent variable that a concrete binding renders once setEvent is called.
 * The inflate helpers create the row without a parent view.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.MatchEvent;
import com.ixdevel.garnofen.android.store.R;

public abstract class LiveBetHighlightsDialogListItemBinding extends ViewDataBinding {

    public final AppCompatTextView highlightAwayLabel;
    public final AppCompatTextView highlightHomeLabel;
    public final AppCompatTextView highlightTimeLabel;
    public final AppCompatTextView singleTextEvent;
    /**
     * Last event passed to setEvent; it stays null until one is set.
     */
    protected MatchEvent mEvent;

    protected LiveBetHighlightsDialogListItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatTextView highlightAwayLabel, final AppCompatTextView highlightHomeLabel, final AppCompatTextView highlightTimeLabel, final AppCompatTextView singleTextEvent) {
        super(bindingComponent, root, localFieldCount);
        this.highlightAwayLabel = highlightAwayLabel;
        this.highlightHomeLabel = highlightHomeLabel;
        this.highlightTimeLabel = highlightTimeLabel;
        this.singleTextEvent = singleTextEvent;
    }

    public static LiveBetHighlightsDialogListItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveBetHighlightsDialogListItemBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
        return (LiveBetHighlightsDialogListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_bet_highlights_dialog_list_item, null, false, bindingComponent);
    }

    public abstract void setEvent(MatchEvent event);
}
