/*
 * Maps the twenty-three slots of the form layout into the base binding's fields and forwards the
 * binding lifecycle to the nested buttons binding. The form itself binds no data: setVariable
 * stores nothing, and executeBindings only clears the dirty bits before running the nested pass. A
 * change reported by the nested binding sets a dirty bit through onFieldChange. invalidateAll and
 * hasPendingBindings both reach down into the nested binding, so the form and its buttons stay in
 * step.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevel.garnofen.android.store.R;

public class NewMemberCenterBindingImpl extends NewMemberCenterBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(23);
        // The include sits inside the LinearLayout at slot 1, and its binding takes slot 2,
        // matching the cast of bindings[2] to the buttons binding below.
        sIncludes.setIncludes(1, new String[]{"layout_kvk_buttons"}, new int[]{2}, new int[]{R.layout.layout_kvk_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.name_edit_id, 4);
        sViewsWithIds.put(R.id.surname, 5);
        sViewsWithIds.put(R.id.surname_edit_id, 6);
        sViewsWithIds.put(R.id.tc, 7);
        sViewsWithIds.put(R.id.tc_edit_id, 8);
        sViewsWithIds.put(R.id.birth, 9);
        sViewsWithIds.put(R.id.birth_edit_id, 10);
        sViewsWithIds.put(R.id.phone, 11);
        sViewsWithIds.put(R.id.phone_edit_id, 12);
        sViewsWithIds.put(R.id.email, 13);
        sViewsWithIds.put(R.id.mail_edit_id, 14);
        sViewsWithIds.put(R.id.pass, 15);
        sViewsWithIds.put(R.id.pass_edit_id, 16);
        sViewsWithIds.put(R.id.pass_repeat, 17);
        sViewsWithIds.put(R.id.pass_repeat_edit_id, 18);
        sViewsWithIds.put(R.id.accept_agreement_layout, 19);
        sViewsWithIds.put(R.id.accept_agreement, 20);
        sViewsWithIds.put(R.id.accept_agreement_text, 21);
        // Ids fill slots 3 to 22, mostly as pairs of wrapper then input. For example, R.id.name
        // lands in slot 3 and becomes nameLayout, and R.id.name_edit_id lands in slot 4 and
        // becomes nameEdit. The last id, slot 22, becomes joinButton.
        sViewsWithIds.put(R.id.uye_ol_id, 22);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public NewMemberCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private NewMemberCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order, so slot 20 comes first as
        // acceptAgreement and slot 22 last as joinButton.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.ixdevel.garnofen.android.databinding.LayoutKvkButtonsBinding) bindings[2]
            , (com.garnofen.view.ClearableEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.garnofen.view.ClearableEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.garnofen.view.ClearableEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.garnofen.view.ClearableEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.garnofen.view.ClearableEditText) bindings[8]
            , (android.widget.Button) bindings[22]
            );
        // The scroll view at slot 0 and the linear layout at slot 1 are kept privately because the
        // base class has no fields for them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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

        // The dirty bits just cleared are not read; each pass on this form is a pass on the nested
        // buttons.
        executeBindingsOn(kvkButtons);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the nested buttons use it too.
        this.kvkButtons.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (kvkButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated first, then this form schedules its own rebind.
        kvkButtons.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onKvkButtons((com.ixdevel.garnofen.android.databinding.LayoutKvkButtonsBinding) variable, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onKvkButtons(com.ixdevel.garnofen.android.databinding.LayoutKvkButtonsBinding KvkButtons, int fieldId) {
        // Only field id 0 marks the form dirty and returns true; any other id from the nested
        // binding is ignored.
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
            // Every id is reported as set, although the form has no variables to store.
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kvkButtons
        flag 1 (0x2L): null
    flag mapping end*/
}
