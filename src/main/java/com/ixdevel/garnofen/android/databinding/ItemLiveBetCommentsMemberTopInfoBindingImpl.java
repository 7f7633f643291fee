/*
 * Binds a String into the comment row's text view. setText stores the value, sets bit 0x1 and
 * schedules a rebind. executeBindings then copies and clears the flags and, if either bit is set,
 * calls TextViewBindingAdapter.setText. Only the icon is mapped by id; the root and the text view
 * fill slots 0 and 1 without an id entry.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemLiveBetCommentsMemberTopInfoBindingImpl extends ItemLiveBetCommentsMemberTopInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id entry. Slots 0 and 1, the root and the text view, are filled by
        // mapBindings without one.
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.iv_live_bet_comments_total_comments, 2);
    }

    public ItemLiveBetCommentsMemberTopInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, text 1, icon 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLiveBetCommentsMemberTopInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the base constructor takes the icon before the root and the
        // text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // The text view is bound data, so its tag is cleared along with the root's.
        this.commentText.setTag(null);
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
                // Assigns 0x2, which is enough on its own to reapply the stored text in the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast is unchecked here, so a value for id 8 that is not a String throws
        // ClassCastException.
        if (8 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a full rebind still runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        // Example: after setText the flags are 0x1, and 0x1 & 0x3 is nonzero, so the stored text
        // is applied even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter leaves the view alone when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, text);
        }
    }
    // 0x1L: text changed, 0x2L: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
