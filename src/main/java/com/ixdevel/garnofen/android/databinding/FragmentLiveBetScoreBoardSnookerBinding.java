package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Snooker scoreboard: the board header and the home and away set rows, all fed from the view model.
 */
public abstract class FragmentLiveBetScoreBoardSnookerBinding extends ViewDataBinding {
    protected LiveBetViewModel mViewModel;

    protected FragmentLiveBetScoreBoardSnookerBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(final LiveBetViewModel viewModel);
}
