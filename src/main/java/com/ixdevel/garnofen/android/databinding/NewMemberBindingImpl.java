/*
 * Binds no data of its own and exists to drive the included center form. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to the center binding
 * after handling this binding's own state. Changes reported by the center arrive through
 * onFieldChange and set a dirty bit, and the next pass runs the center's own bindings.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevel.garnofen.android.store.R;

public class NewMemberBindingImpl extends NewMemberBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(2);
        // The root view, slot 0, contains one include of the center layout, whose binding is
        // placed in slot 1 of the two-slot array.
        sIncludes.setIncludes(0, new String[]{"new_member_center"}, new int[]{1}, new int[]{R.layout.new_member_center});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public NewMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NewMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the center binding, which is why onFieldChange handles
        // local field 0.
        super(bindingComponent, root, 1
            , (com.ixdevel.garnofen.android.databinding.NewMemberCenterBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The flags read above are not consulted; every pass runs the center binding's pass.
        executeBindingsOn(centerBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.centerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the center counts as pending here too, so callers waiting on this
        // binding also wait for the form.
        if (centerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The full refresh cascades, so the center is marked for its own full pass before this one
        // is scheduled.
        centerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCenterChanged((com.ixdevel.garnofen.android.databinding.NewMemberCenterBinding) variable, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onCenterChanged(com.ixdevel.garnofen.android.databinding.NewMemberCenterBinding CenterBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): center
        flag 1 (0x2L): null
    flag mapping end*/
}
