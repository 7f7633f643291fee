/*
 * Maps the outcome row's views into the base binding's fields and keeps the usual dirty-flag
 * bookkeeping, but binds no data. setVariable accepts any id without storing it, and
 * executeBindings only clears the flags. A rebind therefore just marks the binding as up to date.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixdevel.garnofen.android.store.R;

public class LiveBetProgramOutcomeListViewItemBindingImpl extends LiveBetProgramOutcomeListViewItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mbs_icon, 1);
        sViewsWithIds.put(R.id.txt_market_id, 2);
        sViewsWithIds.put(R.id.txt, 3);
        sViewsWithIds.put(R.id.odd_change, 4);
        // Five views are looked up by id into slots 1 to 5; slot 0, holding the container, is not
        // in this map.
        sViewsWithIds.put(R.id.outcome_group, 5);
    }

    public LiveBetProgramOutcomeListViewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveBetProgramOutcomeListViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the parameter order, for example slot 4 goes to oddChange and slot
        // 2 to txtMarketId.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (com.garnofen.view.OutcomeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Leaves the single full-refresh bit set, so hasPendingBindings reports true until the
        // first pass clears it.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for every id, although nothing is stored and no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; there are no bound expressions to evaluate.
            mDirtyFlags = 0;
        }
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
            // Assigns the one flag this layout has, replacing the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
