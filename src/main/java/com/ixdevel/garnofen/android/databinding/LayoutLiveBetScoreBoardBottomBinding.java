/*
 * Declares the views of the football scoreboard's bottom row as public final fields, so callers
 * can reach each count text and marker directly. It also holds the LiveBetViewModel that a
 * subclass receives through setViewModel. The constructor only stores the views the subclass has
 * already looked up.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Bottom row of the football scoreboard: corner, yellow card and red card counts of both teams,
 * with their icons.
 */
public abstract class LayoutLiveBetScoreBoardBottomBinding extends ViewDataBinding {
    /**
     * The count texts come in home and away pairs for corners, red cards and yellow cards.
     */
    public final TextView cornerAwayText;
    public final TextView cornerHomeText;
    public final TextView redCardAwayText;
    public final TextView redCardHomeText;
    public final TextView yellowCardAwayText;
    public final TextView yellowCardHomeText;
    public final ConstraintLayout rootLayout;
    /**
     * The corner markers are image views, while the card markers below are plain Views.
     */
    public final AppCompatImageView vLiveBetScoreBoardCornerAway;
    public final AppCompatImageView vLiveBetScoreBoardCornerHome;
    public final View vLiveBetScoreBoardRedCardAway;
    public final View vLiveBetScoreBoardRedCardHome;
    public final View vLiveBetScoreBoardYellowCardAway;
    public final View vLiveBetScoreBoardYellowCardHome;

    protected LiveBetViewModel mViewModel;

    /**
     * Parameters are ordered by name, not by screen position. A subclass must pass each view in
     * exactly this order, since the shared TextView type cannot catch two swapped counts.
     */
    protected LayoutLiveBetScoreBoardBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cornerAwayText, TextView cornerHomeText, TextView redCardAwayText, TextView redCardHomeText
        , TextView yellowCardAwayText, TextView yellowCardHomeText, ConstraintLayout rootLayout
        , AppCompatImageView vLiveBetScoreBoardCornerAway, AppCompatImageView vLiveBetScoreBoardCornerHome
        , View vLiveBetScoreBoardRedCardAway, View vLiveBetScoreBoardRedCardHome
        , View vLiveBetScoreBoardYellowCardAway, View vLiveBetScoreBoardYellowCardHome
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cornerAwayText = cornerAwayText;
        this.cornerHomeText = cornerHomeText;
        this.redCardAwayText = redCardAwayText;
        this.redCardHomeText = redCardHomeText;
        this.yellowCardAwayText = yellowCardAwayText;
        this.yellowCardHomeText = yellowCardHomeText;
        this.rootLayout = rootLayout;
        this.vLiveBetScoreBoardCornerAway = vLiveBetScoreBoardCornerAway;
        this.vLiveBetScoreBoardCornerHome = vLiveBetScoreBoardCornerHome;
        this.vLiveBetScoreBoardRedCardAway = vLiveBetScoreBoardRedCardAway;
        this.vLiveBetScoreBoardRedCardHome = vLiveBetScoreBoardRedCardHome;
        this.vLiveBetScoreBoardYellowCardAway = vLiveBetScoreBoardYellowCardAway;
        this.vLiveBetScoreBoardYellowCardHome = vLiveBetScoreBoardYellowCardHome;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
