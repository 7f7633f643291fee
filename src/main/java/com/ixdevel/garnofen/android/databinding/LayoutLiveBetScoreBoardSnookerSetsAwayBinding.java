/*
 * Declares the five views of the snooker away row and the view model they are filled from. The
 * views are assigned once in the constructor and never replaced.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * The away row of the snooker board: the player title, the current frame's points, the frames
 * won, the board and a divider line.
 */
public abstract class LayoutLiveBetScoreBoardSnookerSetsAwayBinding extends ViewDataBinding {
    public final TextView awayTitle;
    public final TextView awayFrameScore;
    public final TextView awayScore;
    public final View awayBoard;
    public final View awayLineTwo;

    /**
     * Set through setViewModel. The subclass reads the away name and the match LiveData from it,
     * and a null model clears the row's texts.
     */
    protected LiveBetViewModel mViewModel;

    protected LayoutLiveBetScoreBoardSnookerSetsAwayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView awayTitle
        , TextView awayFrameScore
        , TextView awayScore
        , View awayBoard
        , View awayLineTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayTitle = awayTitle;
        this.awayFrameScore = awayFrameScore;
        this.awayScore = awayScore;
        this.awayBoard = awayBoard;
        this.awayLineTwo = awayLineTwo;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
