/*
 * Finds the views of the consent-buttons layout and hands them to the superclass. It binds no
 * expressions, so its rebind pass does nothing but clear the dirty flags.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import com.ixdevel.garnofen.android.store.R;

public class LayoutKvkButtonsBindingImpl extends LayoutKvkButtonsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, which
        // is found by its tag instead of by an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_personal_data_protection_root, 1);
        sViewsWithIds.put(R.id.cb_personal_data_protection, 2);
        sViewsWithIds.put(R.id.tv_aydinlatma_riza_metni, 3);
        sViewsWithIds.put(R.id.ll_allow_contact_root, 4);
        sViewsWithIds.put(R.id.cb_allow_contact, 5);
        sViewsWithIds.put(R.id.tv_aydinlatma_riza_beyani, 6);
    }

    public LayoutKvkButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutKvkButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from the slots: for example, the
        // allow-contact check box is slot 5 but comes first, and the root is slot 0 but comes
        // fourth.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root needs its tag cleared, because the other six views were found by id.
        this.llKvkRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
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
            // With nothing bound, taking and zeroing the flags is the whole pass; this is what
            // makes hasPendingBindings report false after the first pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
