/*
 * Binds the handball score board from three includes: a center layout with the match and team
 * names, a center-time layout with the status text, and a handball last-event layout. The view
 * model comes through setViewModel (variable id 14) and sets bit 2. executeBindings registers the
 * same live score match LiveData twice, in observation slots 0 and 1, and each slot drives only
 * its own include. Dirty bits keep those paths apart: bit 0 for slot 0, bit 1 for slot 1, bit 2
 * for the view model and bit 3 for a full rebind.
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

public class FragmentLiveBetScoreBoardHandballBindingImpl extends FragmentLiveBetScoreBoardHandballBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private final LayoutLiveBetScoreBoardCenterBinding centerLayout;
    private final LayoutLiveBetScoreBoardCenterTimeBinding centerTimeLayout;
    private final LayoutLiveBetScoreBoardLastEventHandballBinding lastEventLayout;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    
    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[] { "layout_live_bet_score_board_center", "layout_live_bet_score_board_center_time", "layout_live_bet_score_board_last_event_handball" }, new int[] { 1, 2, 3 }, new int[] { R.layout.layout_live_bet_score_board_center, R.layout.layout_live_bet_score_board_center_time, R.layout.layout_live_bet_score_board_last_event_handball });
        // Slot 0 is the root and the three includes fill slots 1 to 3 in the order listed; no
        // plain views are looked up by ID.
        viewIds = null;
    }
    
    public FragmentLiveBetScoreBoardHandballBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 4 slots: the root plus three includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, FragmentLiveBetScoreBoardHandballBindingImpl.includedLayouts, FragmentLiveBetScoreBoardHandballBindingImpl.viewIds));
    }
    
    private FragmentLiveBetScoreBoardHandballBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two observed fields, both the same LiveData, at local ids 0 and 1.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        this.centerLayout = (LayoutLiveBetScoreBoardCenterBinding)bindings[1];
        this.setContainedBinding(this.centerLayout);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.centerTimeLayout = (LayoutLiveBetScoreBoardCenterTimeBinding)bindings[2];
        this.setContainedBinding(this.centerTimeLayout);
        this.lastEventLayout = (LayoutLiveBetScoreBoardLastEventHandballBinding)bindings[3];
        this.setContainedBinding(this.lastEventLayout);
        this.setRootTag(root);
        // Starts from the full-rebind bit, so every include gets its first values.
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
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
            this.dirtyFlags = 0L;
        }
        final LiveBetViewModel mViewModel = this.mViewModel;
        String homeTeamName;
        String awayTeamName;
        String statusTextLong;
        LiveScoreMatch value;
        // the match live data is registered twice: field 0 feeds the time view, field 1 the center view
        if ((dirtyFlags & 0xFL) != 0L) {
            // Team names depend only on the view model, so they are read only on bits 2 or 3
            // (0xC).
            if ((dirtyFlags & 0xCL) != 0x0L && mViewModel != null) {
                homeTeamName = mViewModel.getHomeTeamName();
                awayTeamName = mViewModel.getAwayTeamName();
            }
            else {
                homeTeamName = null;
                awayTeamName = null;
            }
            // 0xD is bits 0, 2 and 3: a value change seen through slot 0, a new view model, or a
            // full rebind. For example, dirty 0x1 passes here but fails the 0xC and 0xE tests, so
            // only the status text is refreshed.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                LiveData statusMatchData;
                if (mViewModel != null) {
                    statusMatchData = mViewModel.getLiveScoreMatchLiveData();
                }
                else {
                    statusMatchData = null;
                }
                // Keeps slot 0 on the current view model's LiveData, or unregisters it when the
                // view model is null.
                this.updateLiveDataRegistration(0, statusMatchData);
                LiveScoreMatch statusMatch;
                if (statusMatchData != null) {
                    statusMatch = (LiveScoreMatch)statusMatchData.getValue();
                }
                else {
                    statusMatch = null;
                }
                if (statusMatch != null) {
                    statusTextLong = statusMatch.getStatusTextLong();
                }
                else {
                    statusTextLong = null;
                }
            }
            else {
                statusTextLong = null;
            }
            // 0xE is bits 1, 2 and 3; a value change seen through slot 1 alone (0x2) refreshes the
            // center match but not the status text.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                LiveData matchData;
                if (mViewModel != null) {
                    matchData = mViewModel.getLiveScoreMatchLiveData();
                }
                else {
                    matchData = null;
                }
                this.updateLiveDataRegistration(1, matchData);
                if (matchData != null) {
                    value = (LiveScoreMatch)matchData.getValue();
                }
                else {
                    value = null;
                }
            }
            else {
                value = null;
            }
        }
        else {
            value = null;
            homeTeamName = null;
            awayTeamName = null;
            statusTextLong = null;
        }
        // Each push uses the same mask as the read above, so an include is only given a value that
        // was computed in this pass.
        if ((dirtyFlags & 0xEL) != 0x0L) {
            this.centerLayout.setMatch(value);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.centerLayout.setAwayTeamName(awayTeamName);
            this.centerLayout.setHomeTeamName(homeTeamName);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.centerTimeLayout.setStatusText(statusTextLong);
        }
        // All three includes then bind their pending changes in this same pass, including the
        // last-event layout, which is given no values here.
        ViewDataBinding.executeBindingsOn(this.centerLayout);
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
        // Pending work in any include also counts as pending.
        if (this.centerLayout.hasPendingBindings()) {
            return true;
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
            // 8 is the full-rebind bit, present in the 0xC, 0xD and 0xE masks.
            this.dirtyFlags = 8L;
        }
        this.centerLayout.invalidateAll();
        this.centerTimeLayout.invalidateAll();
        this.lastEventLayout.invalidateAll();
        this.requestRebind();
    }
    
    public void setViewModel(final LiveBetViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 2 is in all three masks, so a new view model refreshes the names, the status and
            // the match.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.centerLayout.setLifecycleOwner(lifecycleOwner);
        this.centerTimeLayout.setLifecycleOwner(lifecycleOwner);
        this.lastEventLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled;
        // Local id 0 goes to onChangeMatchData and local id 1 to onChangeTimeData; other ids are
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                handled = false;
            }
            else {
                handled = this.onChangeTimeData((MutableLiveData<LiveScoreMatch>)object, fieldId);
            }
        }
        else {
            handled = this.onChangeMatchData((MutableLiveData<LiveScoreMatch>)object, fieldId);
        }
        return handled;
    }
    
    /**
     * fieldId == 0 means the value changed. Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeTimeData(final MutableLiveData<LiveScoreMatch> timeData, final int fieldId) {
        // Handles local id 1, the slot whose value feeds the center layout's match, so bit 1 is
        // picked up by the 0xE mask.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeMatchData(final MutableLiveData<LiveScoreMatch> matchData, final int fieldId) {
        // Handles local id 0, the slot feeding the status text; bit 0 is picked up only by the 0xD
        // mask.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
