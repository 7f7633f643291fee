/*
 * Binds the volleyball scoreboard fragment layout by delegating to three included sub-bindings:
 * the header, which reuses the tennis top layout, and the volleyball home and away set rows. The
 * fragment supplies a LiveBetViewModel through setViewModel or setVariable, which marks bit 0
 * dirty. The next executeBindings hands the model to each include and runs their pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to all three includes,
 * keeping them in step with this parent.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.ixdevel.garnofen.android.store.R;

/**
 * Volleyball scoreboard slots: 0 is the root, 1 the header include, 2 and 3 the home and away set
 * rows. Each include observes the view model itself, so this binding only hands the model on.
 */
public class FragmentLiveBetScoreBoardVolleyballBindingImpl extends FragmentLiveBetScoreBoardVolleyballBinding {
    /**
     * Root slot 0 includes three layouts at slots 1 to 3; the names, slots and resource ids are
     * paired by their position in the three arrays.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * Typed as the tennis header binding, since this board includes the tennis top layout.
     */
    private final LayoutLiveBetScoreBoardTennisTopBinding topLayout;
    private final LayoutLiveBetScoreBoardVolleyballSetsHomeBinding homeSetsLayout;
    private final LayoutLiveBetScoreBoardVolleyballSetsAwayBinding awaySetsLayout;
    private final LinearLayout rootLayout;
    /**
     * Assigned only in the constructor: first to all bits, then to 2 by invalidateAll.
     */
    private long dirtyFlags;

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[] { "layout_live_bet_score_board_tennis_top", "layout_live_bet_score_board_volleyball_sets_home", "layout_live_bet_score_board_volleyball_sets_away" }, new int[] { 1, 2, 3 }, new int[] { R.layout.layout_live_bet_score_board_tennis_top, R.layout.layout_live_bet_score_board_volleyball_sets_home, R.layout.layout_live_bet_score_board_volleyball_sets_away });
        viewIds = null;
    }

    public FragmentLiveBetScoreBoardVolleyballBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The slot count of 4 covers the root and the three includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, FragmentLiveBetScoreBoardVolleyballBindingImpl.includedLayouts, FragmentLiveBetScoreBoardVolleyballBindingImpl.viewIds));
    }

    private FragmentLiveBetScoreBoardVolleyballBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        // Overwritten by the invalidateAll call at the end of this constructor.
        this.dirtyFlags = -1L;
        this.topLayout = (LayoutLiveBetScoreBoardTennisTopBinding)bindings[1];
        // Each include is registered as contained, so its rebind requests go through this parent.
        this.setContainedBinding(this.topLayout);
        this.homeSetsLayout = (LayoutLiveBetScoreBoardVolleyballSetsHomeBinding)bindings[2];
        this.setContainedBinding(this.homeSetsLayout);
        this.awaySetsLayout = (LayoutLiveBetScoreBoardVolleyballSetsAwayBinding)bindings[3];
        this.setContainedBinding(this.awaySetsLayout);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        // Only safe once topLayout, homeSetsLayout and awaySetsLayout are set, because
        // invalidateAll reaches into all three.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable 14 is accepted. A value of another type fails the cast, while null passes
        // and is handed on to the includes.
        if (14 == variableId) {
            this.setViewModel((LiveBetViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final LiveBetViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // ORed, so a pending full rebind (bit 1) is kept.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Read and reset in one locked step, so bits set while the pass runs trigger another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // bit 0: view model changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0L) {
            // The mask 0x3 covers both bits: flags 1 (model set) or 2 (invalidateAll) each
            // reassign the model to all includes.
            this.topLayout.setViewModel(this.mViewModel);
            this.homeSetsLayout.setViewModel(this.mViewModel);
            this.awaySetsLayout.setViewModel(this.mViewModel);
        }
        // Flushed on every pass, so changes the includes scheduled for themselves are applied
        // together with the parent.
        ViewDataBinding.executeBindingsOn(this.topLayout);
        ViewDataBinding.executeBindingsOn(this.homeSetsLayout);
        ViewDataBinding.executeBindingsOn(this.awaySetsLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked only after this binding's own flags are clear; any include that is still pending
        // makes the result true.
        return this.topLayout.hasPendingBindings() || this.homeSetsLayout.hasPendingBindings()
                || this.awaySetsLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 0, but bit 1 still makes executeBindings push the model.
            this.dirtyFlags = 2L;
        }
        this.topLayout.invalidateAll();
        this.homeSetsLayout.invalidateAll();
        this.awaySetsLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every include gets the same owner, so their observers follow this binding's lifecycle.
        this.topLayout.setLifecycleOwner(lifecycleOwner);
        this.homeSetsLayout.setLifecycleOwner(lifecycleOwner);
        this.awaySetsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed locally, so this never asks for a rebind.
        return false;
    }
}
