package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Handball scoreboard; its included layouts are held by the Impl, which feeds them from the
 * view model.
 */
public abstract class FragmentLiveBetScoreBoardHandballBinding extends ViewDataBinding {
    protected LiveBetViewModel mViewModel;

    protected FragmentLiveBetScoreBoardHandballBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(final LiveBetViewModel viewModel);
}
