package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Esport scoreboard binding that holds only a help text view. The subclass decides what setting
 * the view model does.
 */
public abstract class FragmentLiveBetScoreBoardEsportBinding extends ViewDataBinding {
    protected LiveBetViewModel viewModel;
    public final TextView helpText;
    
    protected FragmentLiveBetScoreBoardEsportBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView helpText) {
        super(bindingComponent, root, localFieldCount);
        this.helpText = helpText;
    }
    
    public abstract void setViewModel(final LiveBetViewModel p0);

    // Callers read these views under the names of their layout ids.
    public TextView getHelp() {
        return helpText;
    }
}
