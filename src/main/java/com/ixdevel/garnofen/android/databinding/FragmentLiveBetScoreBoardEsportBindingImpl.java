/*
 * Binds the esport score board, which has a root frame and a help text view and no bound
 * expressions. The constructor maps two slots and schedules a bind; each pass only clears the
 * dirty mask, and setViewModel merely stores the reference in the parent's field.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.ixdevel.garnofen.android.store.R;

public class FragmentLiveBetScoreBoardEsportBindingImpl extends FragmentLiveBetScoreBoardEsportBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private final FrameLayout rootLayout;
    private long dirtyFlags;
    
    static {
        // Slot 0 is the root; the help view is found by its ID and placed in slot 1.
        includedLayouts = null;
        (viewIds = new SparseIntArray()).put(R.id.help, 1);
    }
    
    public FragmentLiveBetScoreBoardEsportBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, FragmentLiveBetScoreBoardEsportBindingImpl.includedLayouts, FragmentLiveBetScoreBoardEsportBindingImpl.viewIds));
    }
    
    private FragmentLiveBetScoreBoardEsportBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero observed fields: nothing in this layout watches LiveData or observables.
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            this.setViewModel((LiveBetViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the whole effect of a pass, which makes hasPendingBindings
            // report false afterwards.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind marker; any nonzero mask means a pass is pending.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public void setViewModel(final LiveBetViewModel viewModel) {
        // Only the field is set; no dirty bit or rebind follows, since executeBindings reads
        // nothing from the view model.
        this.viewModel = viewModel;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
