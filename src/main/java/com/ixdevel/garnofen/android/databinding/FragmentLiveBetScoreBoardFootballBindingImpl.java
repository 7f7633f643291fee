/*
 * Binds the football score board, made of an included bottom layout and an included football
 * last-event layout. setViewModel (variable id 14) stores the view model and sets bit 2.
 * executeBindings then observes the view model's match event LiveData as local field 1 and passes
 * the event, the team names and the view model to the includes. New event values reach
 * onChangeEventData, which sets bit 1 so that only the event is pushed again. setLifecycleOwner
 * forwards the owner to both includes so they can observe LiveData too.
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
import com.garnofen.webapi.livescore.model.MatchEvent;
import com.ixdevel.garnofen.android.store.R;

public class FragmentLiveBetScoreBoardFootballBindingImpl extends FragmentLiveBetScoreBoardFootballBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private final LayoutLiveBetScoreBoardBottomBinding bottomLayout;
    private long dirtyFlags;
    
    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[] { "layout_live_bet_score_board_bottom", "layout_live_bet_score_board_last_event_football" }, new int[] { 1, 2 }, new int[] { R.layout.layout_live_bet_score_board_bottom, R.layout.layout_live_bet_score_board_last_event_football });
        // Slot 0 is the root, slot 1 the bottom include and slot 2 the last-event include; no
        // plain views are looked up by ID.
        viewIds = null;
    }
    
    public FragmentLiveBetScoreBoardFootballBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, FragmentLiveBetScoreBoardFootballBindingImpl.includedLayouts, FragmentLiveBetScoreBoardFootballBindingImpl.viewIds));
    }
    
    private FragmentLiveBetScoreBoardFootballBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two observed fields: local id 0 is the last-event include itself and local id 1 the
        // event LiveData, as onFieldChange dispatches them.
        super(bindingComponent, root, 2, (LayoutLiveBetScoreBoardLastEventFootballBinding)bindings[2], (LinearLayout)bindings[0]);
        this.dirtyFlags = -1L;
        this.bottomLayout = (LayoutLiveBetScoreBoardBottomBinding)bindings[1];
        this.setContainedBinding(this.bottomLayout);
        // rootLayout was set by the parent constructor from slot 0.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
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
        final LiveBetViewModel mViewModel = this.viewModel;
        // bit 1: event live data changed, bit 2: view model changed, bit 3: full rebind
        final long eventDirty = dirtyFlags & 0xEL;
        String homeTeamName = null;
        String awayTeamName;
        MatchEvent value;
        if (eventDirty != 0L) {
            LiveData liveData;
            if (mViewModel != null) {
                liveData = mViewModel.getMatchEventLiveData();
            }
            else {
                liveData = null;
            }
            // Points observation slot 1 at the current view model's LiveData, or drops it when the
            // view model is null.
            this.updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                value = (MatchEvent)liveData.getValue();
            }
            else {
                value = null;
            }
            // Team names depend only on the view model, so they are read just on a view model
            // change or a full rebind.
            if ((dirtyFlags & 0xCL) != 0x0L && mViewModel != null) {
                awayTeamName = mViewModel.getAwayTeamName();
                homeTeamName = mViewModel.getHomeTeamName();
            }
            else {
                awayTeamName = null;
            }
        }
        else {
            awayTeamName = null;
            value = null;
        }
        // Uses the same 0xC test as above, so the names set here are the ones read above, or null
        // when there is no view model.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.lastEventLayout.setHomeTeamName(homeTeamName);
            this.lastEventLayout.setAwayTeamName(awayTeamName);
            this.bottomLayout.setViewModel(mViewModel);
        }
        if (eventDirty != 0L) {
            this.lastEventLayout.setMatchEvent(value);
        }
        // The includes bind their pending changes in this same pass.
        ViewDataBinding.executeBindingsOn(this.bottomLayout);
        ViewDataBinding.executeBindingsOn(this.lastEventLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bottomLayout.hasPendingBindings()) {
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
            // 8 is the full-rebind bit, covered by both the 0xE and 0xC masks.
            this.dirtyFlags = 8L;
        }
        this.bottomLayout.invalidateAll();
        this.lastEventLayout.invalidateAll();
        this.requestRebind();
    }
    
    public void setViewModel(final LiveBetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the LiveData and team names and push the view
            // model to the bottom include.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bottomLayout.setLifecycleOwner(lifecycleOwner);
        this.lastEventLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled;
        // Dispatch by local id: 0 is the last-event include, 1 the event LiveData, and any other
        // id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                handled = false;
            }
            else {
                handled = this.onChangeEventData((MutableLiveData<MatchEvent>)object, fieldId);
            }
        }
        else {
            handled = this.onChangeLastEventLayout((LayoutLiveBetScoreBoardLastEventFootballBinding)object, fieldId);
        }
        return handled;
    }
    
    private boolean onChangeLastEventLayout(final LayoutLiveBetScoreBoardLastEventFootballBinding lastEventLayout, final int fieldId) {
        // fieldId 0 sets bit 0 and returns true so the base class schedules a pass, in which
        // executeBindingsOn runs the includes' pending bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeEventData(final MutableLiveData<MatchEvent> eventData, final int fieldId) {
        // A new event value sets bit 1, which the 0xE mask picks up.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
