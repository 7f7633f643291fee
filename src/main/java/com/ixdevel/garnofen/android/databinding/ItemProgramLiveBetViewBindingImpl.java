/*
 * Concrete binding for the live-bet program row. Its root LinearLayout in slot 0 includes the
 * header view layout, whose binding sits in slot 1 and becomes matchNameLayout. The row writes no
 * views itself: each executeBindings pass clears its flags and runs the header's bindings.
 * Invalidation and the lifecycle owner are both passed down to the header.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevel.garnofen.android.store.R;

public class ItemProgramLiveBetViewBindingImpl extends ItemProgramLiveBetViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    /**
     * Bit 2 marks a full invalidation and bit 1 a header change; the constructor starts it at -1.
     */
    private long dirtyFlags;

    static {
        // Two slots: slot 0 holds the include of item_program_live_bet_header_view, which is bound
        // into slot 1, so no id map is needed.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[] {"item_program_live_bet_header_view"}, new int[] {1}, new int[] {R.layout.item_program_live_bet_header_view});
        viewIdMap = null;
    }

    public ItemProgramLiveBetViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.matchNameLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs on every pass, so header changes are applied even when this binding had no bits
        // set.
        ViewDataBinding.executeBindingsOn(this.matchNameLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when any bit is set here or when the header has pending work.
            if (!(this.dirtyFlags == 0L)) {
                return true;
            }
        }
        if (this.matchNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a full invalidation here, invalidates the header too, and then requests one
            // rebind.
            this.dirtyFlags = 2L;
        }
        this.matchNameLayout.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeMatchNameLayout(ItemProgramLiveBetHeaderViewBinding binding, int fieldId) {
        // Only field id 0 sets bit 1 and reports a change; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, Object data) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeMatchNameLayout((ItemProgramLiveBetHeaderViewBinding) observable, fieldId);
            }
        }
        return false;
    }

    private ItemProgramLiveBetViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // The local field count of 1 matches the single onFieldChange case for the header.
        super(bindingComponent, root, 1, (ItemProgramLiveBetHeaderViewBinding)objects[1]);
        // Set after the base constructor returns, then overwritten by invalidateAll below.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
