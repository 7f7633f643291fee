/*
 * Concrete binding for item_other_child. It maps six slots, the ConstraintLayout root plus five
 * id-mapped views. It passes five of them to the base class and keeps the root in its own field.
 * There are no variables, and executeBindings only clears the flags.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.ixdevel.garnofen.android.store.R;

public class ItemOtherChildBindingImpl extends ItemOtherChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
   /**
    * Holds slot 0, because the base class has no field for the root ConstraintLayout.
    */
   private final ConstraintLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        // Ids map to slots 1 to 5, and the count of 6 below adds slot 0 for the root.
        viewIdMap.put(R.id.title_match_name, 1);
        viewIdMap.put(R.id.matchDate, 2);
        viewIdMap.put(R.id.odd_change_image, 3);
        viewIdMap.put(R.id.ll_root, 4);
        viewIdMap.put(R.id.matchLayout, 5);
    }

    /**
     * All bits are set, so work is pending from creation.
     */
    private long dirtyFlags = -1L;

    public ItemOtherChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
    synchronized(this) {
            final long dirtyFlags = this.dirtyFlags;
             this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 replaces the initial -1 with another nonzero value, so hasPendingBindings stays
            // true until executeBindings resets the flags to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
   }

    @Override
    public boolean setVariable(int index, Object data) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
    }
    

    private ItemOtherChildBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // The base parameter order differs from slot order: ll_root is slot 4, matchDate slot 2,
        // matchLayout slot 5, odd_change_image slot 3 and title_match_name slot 1.
        super(bindingComponent, root, 0, (LinearLayout)objects[4], (TextView)objects[2], (GridLayout)objects[5], (ImageButton)objects[3], (TextView)objects[1]);
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Requested last, after rootLayout has been assigned and its tag cleared.
        this.invalidateAll();
    }
}
