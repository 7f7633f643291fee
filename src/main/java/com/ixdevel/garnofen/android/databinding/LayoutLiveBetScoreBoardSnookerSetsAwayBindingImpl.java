/*
 * Fills the away row from a LiveBetViewModel whose LiveData holds the current LiveScoreMatch.
 * setViewModel marks bit 0x2, a LiveData change reaches onFieldChange and marks 0x1, and
 * invalidateAll marks 0x4; each path ends in a rebind request. executeBindings re-registers slot 0
 * on the model's LiveData, writes the away CURRENT and GAME scores into the score and frame views,
 * and reads the away name for the title. The board and the divider are mapped by id but never
 * written.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;
import com.ixdevel.garnofen.android.store.R;

/**
 * Binds the away row of the snooker board to the view model's match data. Slot 0 is the root,
 * 1 to 3 are the tagged texts and 4 to 5 the views found by id.
 */
public class LayoutLiveBetScoreBoardSnookerSetsAwayBindingImpl extends LayoutLiveBetScoreBoardSnookerSetsAwayBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The id table must be filled before mapBindings runs. The static initializer guarantees
        // this, since it runs before any constructor.
        viewIds.put(R.id.v_live_bet_score_board_snooker_sets_away, 4);
        viewIds.put(R.id.v_live_bet_score_board_snooker_sets_away_line_two, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: match data changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public LayoutLiveBetScoreBoardSnookerSetsAwayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private LayoutLiveBetScoreBoardSnookerSetsAwayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which holds the match LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.awayTitle.setTag(null);
        this.awayFrameScore.setTag(null);
        this.awayScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the mask, and again after any setter call
            // or LiveData change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LiveBetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Also notifies property 14, so observers of this binding as an Observable learn that the
        // model changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any notification from it sets 0x1. Returning
        // true makes the base class request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveBetViewModel viewModel = this.mViewModel;
        LiveScoreMatch match = null;
        String score = null;
        String frameScore = null;
        String title = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<LiveScoreMatch> matchData = viewModel != null ? viewModel.getLiveScoreMatchLiveData() : null;
            // Observes the current LiveData in slot 0; a null model or LiveData unregisters.
            updateLiveDataRegistration(0, matchData);
            // getValue can be null before the LiveData holds a value. In that case both scores
            // stay null and their texts are cleared.
            match = matchData != null ? matchData.getValue() : null;
            if (match != null) {
                score = match.getAwayScore(ScoreType.CURRENT);
                frameScore = match.getAwayScore(ScoreType.GAME);
            }
        }
        // The title does not come from LiveData, so a match change alone does not re-read it.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            title = viewModel.getAwayTeamName();
        }
        // Worked case: a LiveData update alone gives mask 0x1. 0x1 & 0x7 rewrites both scores,
        // while 0x1 & 0x6 is 0, so the title keeps its text. setViewModel gives 0x2 and rewrites
        // all three texts.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, score);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayFrameScore, frameScore);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTitle, title);
        }
    }
}
