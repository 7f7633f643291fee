/*
 * Declares the football statistics binding, exposing its root LinearLayout and holding the
 * LiveBetViewModel that a subclass receives through setViewModel.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Football statistics page: a root that includes the football statistics board.
 */
public abstract class FragmentLiveBetStatisticsFootballScoreBoardBinding extends ViewDataBinding {
    /**
     * The root view, handed in already cast by the subclass constructor.
     */
    public final LinearLayout rootLayout;

    protected LiveBetViewModel mViewModel;

    protected FragmentLiveBetStatisticsFootballScoreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
