/*
 * Binds the basketball score board, which nests a center-time layout and a basketball last-event
 * layout. The view model arrives through setViewModel (variable id 14). executeBindings then reads
 * the view model's live score match LiveData, observes it as local field 0, and passes the long
 * status text and the match to the two includes. Later values from that LiveData reach
 * onChangeMatchData, which sets dirty bit 0 so the base class schedules another pass. LiveData is
 * only observed once a lifecycle owner is set, and setLifecycleOwner forwards the owner to both
 * includes.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.store.R;

public class FragmentLiveBetScoreBoardBasketballBindingImpl extends FragmentLiveBetScoreBoardBasketballBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private final LayoutLiveBetScoreBoardCenterTimeBinding centerTimeLayout;
    private final LayoutLiveBetScoreBoardLastEventBasketballBinding lastEventLayout;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    
    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[] { "layout_live_bet_score_board_center_time", "layout_live_bet_score_board_last_event_basketball" }, new int[] { 1, 2 }, new int[] { R.layout.layout_live_bet_score_board_center_time, R.layout.layout_live_bet_score_board_last_event_basketball });
        // Slot 0 is the root and the two includes named above fill slots 1 and 2; no plain view
        // needs ID lookup, so there is no ID map.
        viewIds = null;
    }
    
    public FragmentLiveBetScoreBoardBasketballBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, FragmentLiveBetScoreBoardBasketballBindingImpl.includedLayouts, FragmentLiveBetScoreBoardBasketballBindingImpl.viewIds));
    }
    
    private FragmentLiveBetScoreBoardBasketballBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observed field: the match LiveData at local id 0.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        this.centerTimeLayout = (LayoutLiveBetScoreBoardCenterTimeBinding)bindings[1];
        // Registering the include as a contained binding makes its rebind requests go through this
        // binding.
        this.setContainedBinding(this.centerTimeLayout);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.lastEventLayout = (LayoutLiveBetScoreBoardLastEventBasketballBinding)bindings[2];
        this.setContainedBinding(this.lastEventLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 14 is the variable id this layout uses for the view model; other ids return false so the
        // caller knows they were not applied.
        if (14 == variableId) {
            this.setViewModel((LiveBetViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change arriving while views update sets fresh bits
            // and triggers another pass.
            this.dirtyFlags = 0L;
        }
        final LiveBetViewModel mViewModel = this.mViewModel;
        // bit 0: match live data changed, bit 1: view model changed, bit 2: full rebind
        final long matchDirty = dirtyFlags & 0x7L;
        String statusTextLong = null;
        LiveScoreMatch value;
        if (matchDirty != 0L) {
            LiveData liveData;
            if (mViewModel != null) {
                liveData = mViewModel.getLiveScoreMatchLiveData();
            }
            else {
                liveData = null;
            }
            // Moves observation slot 0 to the current view model's LiveData, or drops it when
            // there is none, so an old view model stops driving this board.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                value = (LiveScoreMatch)liveData.getValue();
            }
            else {
                value = null;
            }
            if (value != null) {
                statusTextLong = value.getStatusTextLong();
            }
        }
        else {
            value = null;
        }
        // Children are only given values when something was dirty, so a pass with no bits set
        // leaves their last match and status untouched.
        if (matchDirty != 0L) {
            this.centerTimeLayout.setStatusText(statusTextLong);
            this.lastEventLayout.setMatch(value);
        }
        // Runs the includes' own pending bindings now, in the same pass, rather than on their
        // separate schedule.
        ViewDataBinding.executeBindingsOn(this.centerTimeLayout);
        ViewDataBinding.executeBindingsOn(this.lastEventLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.centerTimeLayout.hasPendingBindings()) {
            return true;
        }
        if (this.lastEventLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, which the 0x7 mask in executeBindings includes.
            this.dirtyFlags = 4L;
        }
        this.centerTimeLayout.invalidateAll();
        this.lastEventLayout.invalidateAll();
        this.requestRebind();
    }
    
    public void setViewModel(final LiveBetViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.centerTimeLayout.setLifecycleOwner(lifecycleOwner);
        this.lastEventLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeMatchData((MutableLiveData<LiveScoreMatch>)object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeMatchData(final MutableLiveData<LiveScoreMatch> matchData, final int fieldId) {
        // Only fieldId 0, a new LiveData value, sets bit 0; returning true lets the base class
        // schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
