/*
 * Gives typed access to the views of the live-bet program list page and inflates that layout
 * through the data binding library. The four view fields are final and are filled once by the
 * constructor, which a concrete subclass calls with views it found in the inflated tree.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevel.garnofen.android.store.R;

public abstract class FragmentLiveBetProgramListPageBinding extends ViewDataBinding {
    public final TextView notFoundMessage;
    public final RecyclerView programListView;
    public final NestedScrollView scrollView;
    public final TextView headerText;
    
    /**
     * localFieldCount is how many observable fields the subclass watches; the program list page
     * subclass passes 0.
     */
    protected FragmentLiveBetProgramListPageBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView notFoundMessage, final RecyclerView programListView, final NestedScrollView scrollView, final TextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.notFoundMessage = notFoundMessage;
        this.programListView = programListView;
        this.scrollView = scrollView;
        this.headerText = headerText;
    }

    /**
     * Uses the process-wide default binding component, so callers do not have to supply one.
     */
    public static FragmentLiveBetProgramListPageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return FragmentLiveBetProgramListPageBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentLiveBetProgramListPageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        // The cast relies on the library mapping this layout to a subclass of this type.
        return (FragmentLiveBetProgramListPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_bet_program_list_page, root, attachToRoot, bindingComponent);
    }
}
