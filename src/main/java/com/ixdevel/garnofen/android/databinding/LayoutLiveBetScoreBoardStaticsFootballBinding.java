/*
 * Declares the football statistics board: a container, six groups of away value, home value and
 * title, one divider view per group, and the view model they are filled from. Every view is passed
 * in by the subclass constructor and held in a public final field, so callers reach the views
 * directly through the binding. setViewModel is the one abstract entry point. This class stores
 * mViewModel but never reads it or writes to a view.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Football statistics board: a home and an away value, a title and a divider for each of six
 * statistics.
 */
public abstract class LayoutLiveBetScoreBoardStaticsFootballBinding extends ViewDataBinding {
    /**
     * The only field typed as ConstraintLayout. It is held like the others but refers to the
     * board's container.
     */
    public final ConstraintLayout staticsLayout;
    /**
     * Each group keeps the order away value, home value, title. The first group pairs the
     * possession values with the Attack title, so its value names do not share a stem with its
     * title.
     */
    public final TextView possessionAway;
    public final TextView possessionHome;
    public final TextView tvLiveBetScoreBoardStaticsFootballAttackTitle;
    public final TextView cornerAway;
    public final TextView cornerHome;
    public final TextView tvLiveBetScoreBoardStaticsFootballCornerTitle;
    public final TextView freeKickAway;
    public final TextView freeKickHome;
    public final TextView tvLiveBetScoreBoardStaticsFootballFreeKickTitle;
    public final TextView redCardAway;
    public final TextView redCardHome;
    public final TextView tvLiveBetScoreBoardStaticsFootballRedCardTitle;
    public final TextView totalShootAway;
    public final TextView totalShootHome;
    public final TextView tvLiveBetScoreBoardStaticsFootballTotalShootTitle;
    public final TextView yellowCardAway;
    public final TextView yellowCardHome;
    public final TextView tvLiveBetScoreBoardStaticsFootballYellowCardTitle;
    /**
     * The six dividers follow the same group order as the titles, from Attack to YellowCard. They
     * are plain Views and carry no text.
     */
    public final View vLiveBetScoreBoardStaticsFootballAttackLine;
    public final View vLiveBetScoreBoardStaticsFootballCornerLine;
    public final View vLiveBetScoreBoardStaticsFootballFreeKickLine;
    public final View vLiveBetScoreBoardStaticsFootballRedCardLine;
    public final View vLiveBetScoreBoardStaticsFootballTotalShootLine;
    public final View vLiveBetScoreBoardStaticsFootballYellowCardLine;

    /**
     * Protected so a subclass's binding pass can read it. Nothing in this class reads it, and it
     * stays null until a value is assigned.
     */
    protected LiveBetViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields may be
     * registered. The views arrive in a fixed order that the caller must match argument by
     * argument; neighbouring parameters share types, so a swapped pair would still compile.
     */
    protected LayoutLiveBetScoreBoardStaticsFootballBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout staticsLayout
        , TextView possessionAway
        , TextView possessionHome
        , TextView tvLiveBetScoreBoardStaticsFootballAttackTitle
        , TextView cornerAway
        , TextView cornerHome
        , TextView tvLiveBetScoreBoardStaticsFootballCornerTitle
        , TextView freeKickAway
        , TextView freeKickHome
        , TextView tvLiveBetScoreBoardStaticsFootballFreeKickTitle
        , TextView redCardAway
        , TextView redCardHome
        , TextView tvLiveBetScoreBoardStaticsFootballRedCardTitle
        , TextView totalShootAway
        , TextView totalShootHome
        , TextView tvLiveBetScoreBoardStaticsFootballTotalShootTitle
        , TextView yellowCardAway
        , TextView yellowCardHome
        , TextView tvLiveBetScoreBoardStaticsFootballYellowCardTitle
        , View vLiveBetScoreBoardStaticsFootballAttackLine
        , View vLiveBetScoreBoardStaticsFootballCornerLine
        , View vLiveBetScoreBoardStaticsFootballFreeKickLine
        , View vLiveBetScoreBoardStaticsFootballRedCardLine
        , View vLiveBetScoreBoardStaticsFootballTotalShootLine
        , View vLiveBetScoreBoardStaticsFootballYellowCardLine
        ) {
        // The base constructor must run first. The assignments after it fill each final field
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.staticsLayout = staticsLayout;
        this.possessionAway = possessionAway;
        this.possessionHome = possessionHome;
        this.tvLiveBetScoreBoardStaticsFootballAttackTitle = tvLiveBetScoreBoardStaticsFootballAttackTitle;
        this.cornerAway = cornerAway;
        this.cornerHome = cornerHome;
        this.tvLiveBetScoreBoardStaticsFootballCornerTitle = tvLiveBetScoreBoardStaticsFootballCornerTitle;
        this.freeKickAway = freeKickAway;
        this.freeKickHome = freeKickHome;
        this.tvLiveBetScoreBoardStaticsFootballFreeKickTitle = tvLiveBetScoreBoardStaticsFootballFreeKickTitle;
        this.redCardAway = redCardAway;
        this.redCardHome = redCardHome;
        this.tvLiveBetScoreBoardStaticsFootballRedCardTitle = tvLiveBetScoreBoardStaticsFootballRedCardTitle;
        this.totalShootAway = totalShootAway;
        this.totalShootHome = totalShootHome;
        this.tvLiveBetScoreBoardStaticsFootballTotalShootTitle = tvLiveBetScoreBoardStaticsFootballTotalShootTitle;
        this.yellowCardAway = yellowCardAway;
        this.yellowCardHome = yellowCardHome;
        this.tvLiveBetScoreBoardStaticsFootballYellowCardTitle = tvLiveBetScoreBoardStaticsFootballYellowCardTitle;
        this.vLiveBetScoreBoardStaticsFootballAttackLine = vLiveBetScoreBoardStaticsFootballAttackLine;
        this.vLiveBetScoreBoardStaticsFootballCornerLine = vLiveBetScoreBoardStaticsFootballCornerLine;
        this.vLiveBetScoreBoardStaticsFootballFreeKickLine = vLiveBetScoreBoardStaticsFootballFreeKickLine;
        this.vLiveBetScoreBoardStaticsFootballRedCardLine = vLiveBetScoreBoardStaticsFootballRedCardLine;
        this.vLiveBetScoreBoardStaticsFootballTotalShootLine = vLiveBetScoreBoardStaticsFootballTotalShootLine;
        this.vLiveBetScoreBoardStaticsFootballYellowCardLine = vLiveBetScoreBoardStaticsFootballYellowCardLine;
    }

    /**
     * Abstract, so each binding of this layout supplies how a new model reaches the views.
     */
    public abstract void setViewModel(LiveBetViewModel viewModel);
}
