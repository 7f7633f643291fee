/*
 * Binds the program list page layout. The constructor maps the inflated tree into a five-slot
 * array, hands four views to the parent's fields and schedules the first bind. The layout has no
 * variables or observed fields, so its only state is a dirty mask that invalidateAll sets and
 * executeBindings reads and clears under the instance lock.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevel.garnofen.android.store.R;

public class FragmentLiveBetProgramListPageBindingImpl extends FragmentLiveBetProgramListPageBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    static {
        // Slot 0 is the root and slot 1 the header, found by its binding tag; the map below places
        // the three views that have IDs in slots 2 to 4, which the private constructor reads back.
        includedLayouts = null;
        (viewIds = new SparseIntArray()).put(R.id.notFoundAnyResultMessage, 2);
        FragmentLiveBetProgramListPageBindingImpl.viewIds.put(R.id.scrollview, 3);
        FragmentLiveBetProgramListPageBindingImpl.viewIds.put(R.id.program_list_view, 4);
    }
    
    public FragmentLiveBetProgramListPageBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 5 is the array length, one slot per mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, FragmentLiveBetProgramListPageBindingImpl.includedLayouts, FragmentLiveBetProgramListPageBindingImpl.viewIds));
    }
    
    private FragmentLiveBetProgramListPageBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (RecyclerView)bindings[4], (NestedScrollView)bindings[3], (TextView)bindings[1]);
        // -1 marks every bit dirty until invalidateAll below narrows the mask to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // The binding tags were only needed by mapBindings, so they are cleared once the views are
        // found.
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            if ((dirtyFlags & 0x1L) != 0x0L && (dirtyFlags & 0x1L) != 0x0L) {
                dirtyFlags |= 0x4L;
            }
        }
        // Only invalidateAll sets bit 0, so the header is hidden on the first bind and after every
        // full invalidate. Nothing here shows it again.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            this.headerText.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After construction only invalidateAll and executeBindings write the mask, so this is
            // true from an invalidate until the next bind.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
