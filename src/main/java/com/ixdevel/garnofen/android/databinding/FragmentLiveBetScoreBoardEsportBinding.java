/*
 * Declares the esport score board binding: the help text view found by ID, a view model field, and
 * an abstract setViewModel that the concrete subclass implements.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public abstract class FragmentLiveBetScoreBoardEsportBinding extends ViewDataBinding {
    protected LiveBetViewModel viewModel;
    public final TextView help;
    
    protected FragmentLiveBetScoreBoardEsportBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView help) {
        super(bindingComponent, root, localFieldCount);
        this.help = help;
    }
    
    public abstract void setViewModel(final LiveBetViewModel p0);
}
