/*
 * Maps the broadcast layout's views by id and accepts a LiveBetViewModel under variable id 14. The
 * setter only stores the model: it sets no dirty bit and schedules no rebind. executeBindings
 * reads and clears the flags without touching any view.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLiveBroadcastWebviewBindingImpl extends FragmentLiveBroadcastWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view takes slot 1 and the empty text takes slot 2. The constructor passes them
        // to the base class in reverse order.
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.webview_broadcast, 1);
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_empty, 2);
    }

    public FragmentLiveBroadcastWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBroadcastWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and goes first; slots 2 and 1 follow in the order of the base
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.garnofen.view.LollipopFixedWebView) bindings[1]
            );
        this.rootLayout.setTag(null);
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
                // 0x2 marks a full rebind.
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
        // Any other id returns false, telling the caller that this binding does not take that
        // variable.
        if (14 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel ViewModel) {
        // Only the field is written, so no pass is scheduled by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are zeroed under the lock, which leaves hasPendingBindings false
            // afterward.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
