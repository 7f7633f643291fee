package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Basketball scoreboard; its included layouts are held by the Impl, which feeds them from the
 * view model.
 */
public abstract class FragmentLiveBetScoreBoardBasketballBinding extends ViewDataBinding {
    protected LiveBetViewModel mViewModel;

    protected FragmentLiveBetScoreBoardBasketballBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(final LiveBetViewModel viewModel);
}
