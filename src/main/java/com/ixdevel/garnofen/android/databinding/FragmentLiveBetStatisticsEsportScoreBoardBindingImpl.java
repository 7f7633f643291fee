/*
 * Binds the e-sport statistics layout, whose views carry no binding expressions. The constructor
 * maps the four slots, hands the three tagged views to the base class and clears their tags.
 * setViewModel stores the model and flags bit 0, but executeBindings only resets the dirty flags,
 * and hasPendingBindings reports only this binding's own flags.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * The layout has no expressions: the fragment fills the views itself, so the view model is only
 * kept. Slot 0 is the root and slots 1 to 3 the tagged views.
 */
public class FragmentLiveBetStatisticsEsportScoreBoardBindingImpl extends FragmentLiveBetStatisticsEsportScoreBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLiveBetStatisticsEsportScoreBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBetStatisticsEsportScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: slot 3 is the detailed-statistics text,
        // slot 1 the no-statistics text and slot 2 the web view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.garnofen.view.LollipopFixedWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate each view.
        this.mboundView0.setTag(null);
        this.detailedStatisticsText.setTag(null);
        this.noStatisticsText.setTag(null);
        this.timelineWebView.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-ones start value is replaced here by
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable 14 is accepted; a value of another type fails the cast.
        if (14 == variableId) {
            setViewModel((LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveBetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed, so a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flags makes hasPendingBindings
            // false until the next setter call or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // 0x1L: view model changed, 0x2L: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
