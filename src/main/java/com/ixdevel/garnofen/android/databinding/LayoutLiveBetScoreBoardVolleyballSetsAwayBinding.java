/*
 * Abstract binding for the away row of the volleyball board. It keeps the inflated views as public
 * final fields, together with the current view model, and leaves setViewModel and all binding
 * logic to the implementing class.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * The away row of the volleyball board: the team title, five set cells and the extra set
 * cell, the last set score, the match score, the board and two divider lines.
 */
public abstract class LayoutLiveBetScoreBoardVolleyballSetsAwayBinding extends ViewDataBinding {
    public final TextView awayTitle;
    public final TextView set1Score;
    public final TextView set2Score;
    public final TextView set3Score;
    public final TextView set4Score;
    public final TextView set5Score;
    public final TextView extraSetScore;
    public final TextView lastSetAwayScore;
    public final TextView awayScore;
    /**
     * These three are plain views rather than texts; the implementation finds them by resource id,
     * not by binding tag, and never writes to them.
     */
    public final View awayBoard;
    public final View awayLineOne;
    public final View awayLineTwo;

    /**
     * Null until setViewModel runs; the implementation reads it on each binding pass.
     */
    protected LiveBetViewModel mViewModel;

    /**
     * The implementation passes binding slots 1 to 12 in the same order as these arguments.
     */
    protected LayoutLiveBetScoreBoardVolleyballSetsAwayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView awayTitle
        , TextView set1Score
        , TextView set2Score
        , TextView set3Score
        , TextView set4Score
        , TextView set5Score
        , TextView extraSetScore
        , TextView lastSetAwayScore
        , TextView awayScore
        , View awayBoard
        , View awayLineOne
        , View awayLineTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayTitle = awayTitle;
        this.set1Score = set1Score;
        this.set2Score = set2Score;
        this.set3Score = set3Score;
        this.set4Score = set4Score;
        this.set5Score = set5Score;
        this.extraSetScore = extraSetScore;
        this.lastSetAwayScore = lastSetAwayScore;
        this.awayScore = awayScore;
        this.awayBoard = awayBoard;
        this.awayLineOne = awayLineOne;
        this.awayLineTwo = awayLineTwo;
    }

    /**
     * Implementations store the model, flag it dirty and schedule a rebind.
     */
    public abstract void setViewModel(LiveBetViewModel viewModel);
}
