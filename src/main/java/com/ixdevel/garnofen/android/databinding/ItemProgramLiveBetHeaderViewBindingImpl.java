/*
 * Concrete binding for the live-bet program header. Its action row includes two copies of
 * layout_program_live_bet_header, which are stored in slots 4 and 5 as the home and away bindings.
 * A full invalidation hides the content frame, shows the live text and tells each child whether it
 * is the away side. Every executeBindings pass then runs both children's pending bindings. Change
 * notices from the children arrive through onFieldChange and set a dirty bit for each child.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevel.garnofen.android.store.R;

/**
 * Bit 4 means a full invalidation, bit 1 a change in awayTeamLayout and bit 2 a change in
 * homeTeamLayout.
 */
public class ItemProgramLiveBetHeaderViewBindingImpl extends ItemProgramLiveBetHeaderViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // There are ten slots. setIncludes says the view in slot 2, the action row, holds the two
        // header includes placed in slots 4 and 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(2, new String[] {"layout_program_live_bet_header", "layout_program_live_bet_header"}, new int[] {4, 5}, new int[] {R.layout.layout_program_live_bet_header, R.layout.layout_program_live_bet_header});
        viewIdMap = new SparseIntArray();
        // Ids fill slots 6 to 9; slots 0 to 3 have no map entry.
        viewIdMap.put(R.id.tv_favorite, 6);
        viewIdMap.put(R.id.info, 7);
        viewIdMap.put(R.id.time, 8);
        viewIdMap.put(R.id.broadcast_view, 9);
    }

    public ItemProgramLiveBetHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    /**
     * Only field id 0 sets bit 1 and returns true; any other field id is ignored and returns
     * false, so no rebind follows.
     */
    private boolean onChangeAwayTeamLayout(LayoutProgramLiveBetHeaderBinding awayTeamLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to both included bindings so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        homeTeamLayout.setLifecycleOwner(lifecycleOwner);
        awayTeamLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            if ((dirtyFlags & 0x4L) != 0L) {
                dirtyFlags |= 0x10L | 0x40L;
            }
        }
        // Only a full invalidation writes these views. Example: after a home-team change the flags
        // are 2, and 2 & 4 is 0, so this block is skipped and only the child passes below run.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.contentFrame.setVisibility(View.GONE);
            this.liveText.setVisibility(View.VISIBLE);
            this.homeTeamLayout.setAway(false);
            this.awayTeamLayout.setAway(true);
        }
        // These run on every pass, whatever bits were set, so each child flushes its own pending
        // changes.
        ViewDataBinding.executeBindingsOn(homeTeamLayout);
        ViewDataBinding.executeBindingsOn(awayTeamLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding has dirty bits or when either child has pending work of
            // its own.
            if (!(this.dirtyFlags == 0L)) {
                return true;
            }
        }
        if (homeTeamLayout.hasPendingBindings()) {
            return true;
        }
        if (awayTeamLayout.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 4 and drops bits 1 and 2, since a full pass covers them; the children are
            // invalidated before the rebind request.
            this.dirtyFlags = 4L;
        }
        homeTeamLayout.invalidateAll();
        awayTeamLayout.invalidateAll();
        this.requestRebind();
    }



    private boolean onChangeHomeTeamLayout(LayoutProgramLiveBetHeaderBinding homeTeamLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, Object data) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 routes to awayTeamLayout and 1 to homeTeamLayout. Other ids return
        // false.
        switch (localFieldId) {
            case 0: {
                return onChangeAwayTeamLayout((LayoutProgramLiveBetHeaderBinding) observable, fieldId);
            }
            case 1: {
                return onChangeHomeTeamLayout((LayoutProgramLiveBetHeaderBinding) observable, fieldId);
            }
        }
        return false;
    }


    private ItemProgramLiveBetHeaderViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // The local field count of 2 matches the two cases in onFieldChange. The home binding
        // comes from slot 4 and the away binding from slot 5.
        super(bindingComponent, root, 2, (LayoutProgramLiveBetHeaderBinding)objects[5], (ImageButton)objects[9], (FrameLayout)objects[1], (LayoutProgramLiveBetHeaderBinding)objects[4], (TextView)objects[8], (LinearLayout)objects[2], (TextView)objects[7], (CheckBox)objects[6], (TextView)objects[3]);
        this.contentFrame.setTag(null);
        this.actionLayout.setTag(null);
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag(null);
        this.liveText.setTag(null);
        this.setRootTag(root);
        // Comes last because invalidateAll touches both children, which the base constructor has
        // already assigned.
        this.invalidateAll();
    }

}
