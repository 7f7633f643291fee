/*
 * Concrete binding for item_other_group. It maps four slots, the root plus the flag, title and
 * arrow views, and hands them to the base class. No data is bound: setVariable accepts any id and
 * executeBindings only clears the flags.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.store.R;

public class ItemOtherGroupBindingImpl extends ItemOtherGroupBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * -1 marks every bit, so work is pending from creation.
     */
    private long dirtyFlags = -1L;

    static {
        // There are no included layouts; only three ids are mapped.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids fill slots 1 to 3 and slot 0 is the root, which gives the count of 4 below.
        viewIdMap.put(R.id.iv_flag, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.arrow, 3);
    }

    public ItemOtherGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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
            // 1 marks a full invalidation, and requestRebind then schedules executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }



    private ItemOtherGroupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // Slot 3, the arrow, goes first to match the base parameter order; the root is slot 0, the
        // flag slot 1 and the title slot 2.
        super(bindingComponent, root, 0, (AppCompatImageView)objects[3], (LinearLayout)objects[0], (AppCompatImageView)objects[1], (TextView)objects[2]);
        // rootLayout here is the base class's public LinearLayout field.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int index, Object data) {
        return true;
    }
}
