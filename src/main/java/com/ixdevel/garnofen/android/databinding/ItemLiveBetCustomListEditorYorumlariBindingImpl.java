/*
 * Binds the editor comment item: a LinearLayout holding an included top section and an
 * OutcomesView. The binding has no variables. It observes the included binding as local field 0,
 * sets bit 0x1 when that binding reports field 0 changed, and runs the child's bindings on each
 * pass. Invalidation, pending checks and the lifecycle owner are forwarded to the child.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemLiveBetCustomListEditorYorumlariBindingImpl extends ItemLiveBetCustomListEditorYorumlariBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits in the root, which is slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"custom_list_editor_yorumlari_top"}, new int[]{1}, new int[]{com.ixdevel.garnofen.android.store.R.layout.custom_list_editor_yorumlari_top});
        sViewsWithIds = new SparseIntArray();
        // The outcome view is the only view looked up by id, and it takes slot 2.
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.outcome_item_live_bet_editor_comment, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLiveBetCustomListEditorYorumlariBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the included binding and the outcome view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLiveBetCustomListEditorYorumlariBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the included editorYorumlariTop is observed as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.ixdevel.garnofen.android.databinding.CustomListEditorYorumlariTopBinding) bindings[1]
            , (com.garnofen.view.coupon.OutcomesView) bindings[2]
            );
        // The root has no public field, so it is kept privately so that its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Pending work in the included section also counts as pending here.
        if (editorYorumlariTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 before the child is invalidated, so both are marked before
                // requestRebind.
                mDirtyFlags = 0x2L;
        }
        editorYorumlariTop.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner as this binding.
        editorYorumlariTop.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the included binding. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onEditorYorumlariTopChanged((com.ixdevel.garnofen.android.databinding.CustomListEditorYorumlariTopBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onEditorYorumlariTopChanged(com.ixdevel.garnofen.android.databinding.CustomListEditorYorumlariTopBinding EditorYorumlariTop, int fieldId) {
        // Only field id 0 counts; any other id marks nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind for the new bit.
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing, since no variable is held here.
            return variableSet;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs whatever the flags say, so the child's own pending work is flushed on every pass.
        ViewDataBinding.executeBindingsOn(editorYorumlariTop);
    }
    // 0x1L: included top binding changed, 0x2L: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
