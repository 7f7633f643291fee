/*
 * Fills the group row's title from an item group. Setting the group marks a dirty bit and asks for
 * a rebind. executeBindings later reads and clears the bits under a lock and copies the group's
 * title into the title view. The setter, invalidateAll, hasPendingBindings and executeBindings all
 * touch the dirty bits inside synchronized(this).
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.AbstractItemGroup;
import com.ixdevel.garnofen.android.store.R;

public class LiveBetProgramGroupListViewItemBindingImpl extends LiveBetProgramGroupListViewItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The arrow is the one view found by id, into slot 2 of the three-slot array; the frame
        // and title, not in this map, take slots 0 and 1.
        sViewsWithIds.put(R.id.arrow, 2);
    }

    public LiveBetProgramGroupListViewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveBetProgramGroupListViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending, so the title is written on the first pass even if no
        // group is ever set.
        invalidateAll();
    }
    public void setItemGroup(AbstractItemGroup ItemGroup) {
        this.mItemGroup = ItemGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the variable id of the item group
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id is left alone and reported back as false, so the caller knows this layout
        // has no such variable.
        if (3 == variableId) {
            setItemGroup((AbstractItemGroup) variable);
        }
        else {
            variableSet = false;
        }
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String itemGroupTitle = null;
        com.garnofen.ui.tabstack.program.fragments.livebet.adapters.AbstractItemGroup itemGroup = mItemGroup;

        // Mask 0x3 covers both the group bit and the full-refresh bit. For example, after
        // invalidateAll the flags are 0x2; 0x2 & 0x3 is nonzero, so the title is reread.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemGroup != null) {
                    // read itemGroup.title
                    itemGroupTitle = itemGroup.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGroupTitle);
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
            // Assigns rather than ORs the bit; 0x2 alone already passes the 0x3 check in
            // executeBindings, so the title is still refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemGroup
        flag 1 (0x2L): null
    flag mapping end*/
}
