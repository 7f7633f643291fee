/*
 * Turns the two Boolean flags into view visibility. Each setter stores its value, ORs in its own
 * dirty bit and asks for a rebind. executeBindings snapshots and clears the bits under a lock,
 * then updates only the views whose bits are set. A third bit, set by invalidateAll, stands for a
 * full refresh; it reapplies both visibilities and is the only path that hides the tab layout.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixdevel.garnofen.android.store.R;

public class N6MasterTabActivityBindingImpl extends N6MasterTabActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_redirect_web_min, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.mi_menu, 5);
        sViewsWithIds.put(R.id.mi_bulten, 6);
        sViewsWithIds.put(R.id.mi_coupon_counter, 7);
        sViewsWithIds.put(R.id.mi_coupon_kupondas, 8);
        // Seven views are found by id into slots 3 to 9. The root, counter layout and tab layout
        // fill slots 0 to 2, and their tags are cleared below.
        sViewsWithIds.put(R.id.mi_coupon_kuponlarim, 9);
    }

    public N6MasterTabActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private N6MasterTabActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.garnofen.view.StoreAppOddMatchCountLayout) bindings[1]
            );
        this.layoutRoot.setTag(null);
        this.tabLayout.setTag(null);
        this.oddMatchCountLayout.setTag(null);
        setRootTag(root);
        // Puts the binding in the full-refresh state, so the first pass hides the tab layout and
        // applies both flags; null flags give GONE.
        invalidateAll();
    }
    // 4 and 7 are the variable ids of the two visibility flags
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setRedirectWebVisible((Boolean) variable);
        }
        else if (7 == variableId) {
            setOddMatchCountVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRedirectWebVisible(Boolean RedirectWebVisible) {
        this.mRedirectWebVisible = RedirectWebVisible;
        synchronized(this) {
            // The OR keeps any bit already pending, so setting both flags before a pass refreshes
            // both views in that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setOddMatchCountVisible(Boolean OddMatchCountVisible) {
        this.mOddMatchCountVisible = OddMatchCountVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean redirectWebVisible = mRedirectWebVisible;
        int redirectWebVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean oddMatchCountVisible = mOddMatchCountVisible;
        int oddMatchCountVisibleViewVISIBLEViewGONE = 0;

        // 0x5 is the redirect bit plus the full-refresh bit. Example: setRedirectWebVisible(null)
        // gives flags 0x1; 0x1 & 0x5 is nonzero, safeUnbox(null) is false, and the redirect view
        // becomes GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(redirectWebVisible) ? View.VISIBLE : View.GONE
                redirectWebVisibleViewVISIBLEViewGONE = (safeUnbox(redirectWebVisible)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x6 pairs the counter bit with the full-refresh bit, so the counter is recomputed only
        // after its own setter or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(oddMatchCountVisible) ? View.VISIBLE : View.GONE
                oddMatchCountVisibleViewVISIBLEViewGONE = (safeUnbox(oddMatchCountVisible)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.redirectWebMin.setVisibility(redirectWebVisibleViewVISIBLEViewGONE);
        }
        // The tab layout reacts only to the full-refresh bit. After setOddMatchCountVisible(true)
        // the flags are 0x2; 0x2 & 0x4 is zero, so its visibility is left unchanged.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tabLayout.setVisibility(android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.oddMatchCountLayout.setVisibility(oddMatchCountVisibleViewVISIBLEViewGONE);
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
            // Assignment drops pending setter bits, but 0x4 alone passes both the 0x5 and 0x6
            // checks, so both views are still refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): redirectWebVisible
        flag 1 (0x2L): oddMatchCountVisible
        flag 2 (0x4L): null
    flag mapping end*/
}
