/*
 * Declares the football score board binding: a view model field, the root layout, and the included
 * last-event binding. The constructor registers that include as a contained binding so its rebind
 * requests pass through this one.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public abstract class FragmentLiveBetScoreBoardFootballBinding extends ViewDataBinding {
    protected LiveBetViewModel viewModel;
    public final LayoutLiveBetScoreBoardLastEventFootballBinding lastEventLayout;
    public final LinearLayout rootLayout;
    
    protected FragmentLiveBetScoreBoardFootballBinding(final Object bindingComponent, final View root, final int localFieldCount, final LayoutLiveBetScoreBoardLastEventFootballBinding lastEventLayout, final LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.lastEventLayout = lastEventLayout;
        this.setContainedBinding(this.lastEventLayout);
        this.rootLayout = rootLayout;
    }
}
