/*
 * Connects the tracker layout's views to the binding by id and keeps a dirty flag, but binds no
 * data: executeBindings only reads and clears that flag. The constructor maps five slots, 0 for
 * the root and 1 to 4 by view id. It then passes them to the base class in the parameter order,
 * which differs from the slot order.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLiveBetTrackerBindingImpl extends FragmentLiveBetTrackerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor. For example,
        // tv_tracker_empty is slot 2 and reaches the base class as trackerEmptyText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.wv_live_bet_tracker, 1);
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_tracker_empty, 2);
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.ll_live_statistics, 3);
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_statistics, 4);
    }

    public FragmentLiveBetTrackerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids mapped above. sIncludes is null because nothing
        // is included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBetTrackerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garnofen.view.LollipopFixedWebView) bindings[1]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full rebind, and no other bit is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, which leaves hasPendingBindings
            // false once this pass starts.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
