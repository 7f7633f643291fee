/*
 * Abstract binding for the home row of the volleyball board. It holds the row's views and the
 * current view model as fields, and leaves the model setter and the code that fills the views to
 * the implementing class.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * The home row of the volleyball board: the team title, five set cells and the extra set
 * cell, the last set score, the match score, the board and two divider lines.
 */
public abstract class LayoutLiveBetScoreBoardVolleyballSetsHomeBinding extends ViewDataBinding {
    public final TextView homeTitle;
    public final TextView set1Score;
    public final TextView set2Score;
    public final TextView set3Score;
    public final TextView set4Score;
    public final TextView set5Score;
    public final TextView extraSetScore;
    public final TextView lastSetHomeScore;
    public final TextView homeScore;
    /**
     * The board and its two lines are plain views that the implementation looks up by resource id;
     * nothing is bound to them.
     */
    public final View homeBoard;
    public final View homeLineOne;
    public final View homeLineTwo;

    /**
     * Null until setViewModel is called; read by the implementation on every binding pass.
     */
    protected LiveBetViewModel mViewModel;

    /**
     * The implementation supplies binding slots 1 to 12 in the order of these arguments.
     */
    protected LayoutLiveBetScoreBoardVolleyballSetsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView homeTitle
        , TextView set1Score
        , TextView set2Score
        , TextView set3Score
        , TextView set4Score
        , TextView set5Score
        , TextView extraSetScore
        , TextView lastSetHomeScore
        , TextView homeScore
        , View homeBoard
        , View homeLineOne
        , View homeLineTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTitle = homeTitle;
        this.set1Score = set1Score;
        this.set2Score = set2Score;
        this.set3Score = set3Score;
        this.set4Score = set4Score;
        this.set5Score = set5Score;
        this.extraSetScore = extraSetScore;
        this.lastSetHomeScore = lastSetHomeScore;
        this.homeScore = homeScore;
        this.homeBoard = homeBoard;
        this.homeLineOne = homeLineOne;
        this.homeLineTwo = homeLineTwo;
    }

    /**
     * Implementations keep the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(LiveBetViewModel viewModel);
}
