/*
 * Declares the five views of the snooker home row and the view model that feeds them. Each view is
 * bound once in the constructor and kept for the binding's lifetime.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * The home row of the snooker board: the player title, the current frame's points, the frames
 * won, the board and a divider line.
 */
public abstract class LayoutLiveBetScoreBoardSnookerSetsHomeBinding extends ViewDataBinding {
    public final TextView homeTitle;
    public final TextView homeFrameScore;
    public final TextView homeScore;
    public final View homeBoard;
    public final View homeLineTwo;

    /**
     * Stored by setViewModel. The subclass takes the home name and the match LiveData from it, and
     * with a null model the row's texts are cleared.
     */
    protected LiveBetViewModel mViewModel;

    protected LayoutLiveBetScoreBoardSnookerSetsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView homeTitle
        , TextView homeFrameScore
        , TextView homeScore
        , View homeBoard
        , View homeLineTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTitle = homeTitle;
        this.homeFrameScore = homeFrameScore;
        this.homeScore = homeScore;
        this.homeBoard = homeBoard;
        this.homeLineTwo = homeLineTwo;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
