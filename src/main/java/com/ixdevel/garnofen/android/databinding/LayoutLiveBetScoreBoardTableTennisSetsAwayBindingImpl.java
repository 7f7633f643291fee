/*
 * Binds the away side of a table tennis set scoreboard. The current away score, the last set score
 * and that score's visibility come from the view model's match LiveData, and the team title comes
 * from the view model itself. Changes raise bits in mDirtyFlags (0x1 for a LiveData change, 0x2
 * for a new view model, 0x4 for a full invalidation), and executeBindings consumes them once per
 * pass. A full pass also tags the seven set score views with ScoreType.SET_1 to SET_7, but their
 * text is not written here.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LayoutLiveBetScoreBoardTableTennisSetsAwayBindingImpl extends LayoutLiveBetScoreBoardTableTennisSetsAwayBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the board and its two lines, which carry no expressions, to slots 11 to 13; slots 0 to
     * 10 hold the root and the tagged text views.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_table_tennis_sets_away, 11);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_table_tennis_sets_away_line_one, 12);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_table_tennis_sets_away_line_two, 13);
    }
    /**
     * All ones until the constructor's invalidateAll sets the value to 0x4, so the binding reports
     * pending work from the start.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root layout from slot 0; it is kept so its tag can be cleared like the others.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLiveBetScoreBoardTableTennisSetsAwayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the number of slots in the bindings array, indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }
    private LayoutLiveBetScoreBoardTableTennisSetsAwayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, index 0, used for the match LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            );
        this.awayScore.setTag(null);
        this.lastSetAwayScore.setTag(null);
        this.awayTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.set1Score.setTag(null);
        this.set2Score.setTag(null);
        this.set3Score.setTag(null);
        this.set4Score.setTag(null);
        this.set5Score.setTag(null);
        this.set6Score.setTag(null);
        this.set7Score.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it, which passes every test in executeBindings,
                // including the 0x4-only block that writes the set tags.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted, and its value is cast to LiveBetViewModel; any other id
        // returns false.
        if (14 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel ViewModel) {
        // A null model is allowed and leaves the score, last set and title texts null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMatchData((androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchData(androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> MatchData, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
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
            // Copies and clears the flags under the lock, so a change made during this pass raises
            // a new bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mViewModelJsonStringLastSetVisibilit = 0;
        java.lang.String mViewModelJsonStringLastSetAway = null;
        androidx.lifecycle.LiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> mViewModelMatchData = null;
        com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel mViewModel = this.mViewModel;
        java.lang.String mViewModelJsonStringAway = null;
        java.lang.String viewModelAwayTitle = null;
        com.garnofen.webapi.livescore.model.LiveScoreMatch mViewModelMatchDataGetValue = null;
        boolean mViewModelMatchDataGetValueFinished = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // The title is read only when the view model was set or everything was
                // invalidated, not on a LiveData change alone, because it comes from the model and
                // not from the match.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (mViewModel != null) {
                        // read viewModel.awayTitle
                        viewModelAwayTitle = mViewModel.getAwayTeamName();
                    }
                }

                if (mViewModel != null) {
                    // read viewModel.matchData
                    mViewModelMatchData = mViewModel.getLiveScoreMatchLiveData();
                }
                // Re-registers field 0 on the current LiveData; a null value drops the observer of
                // any earlier LiveData.
                updateLiveDataRegistration(0, mViewModelMatchData);


                if (mViewModelMatchData != null) {
                    mViewModelMatchDataGetValue = mViewModelMatchData.getValue();
                }

                // With no match value, the score and last set texts stay null and finished stays
                // false, so the last set view remains visible.
                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringAway = mViewModelMatchDataGetValue.getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.CURRENT);
                    mViewModelJsonStringLastSetAway = mViewModelMatchDataGetValue.getLastSetScoreAway();
                    mViewModelMatchDataGetValueFinished = mViewModelMatchDataGetValue.isFinished();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // Sets 0x10 for a finished match and 0x8 otherwise, on the local copy only.
                if(mViewModelMatchDataGetValueFinished) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the last set score is hidden once the match is finished
                mViewModelJsonStringLastSetVisibilit = ((mViewModelMatchDataGetValueFinished) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, mViewModelJsonStringAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastSetAwayScore, mViewModelJsonStringLastSetAway);
            // A finished match gives View.INVISIBLE, so the last set view keeps its space in the
            // layout while hidden.
            this.lastSetAwayScore.setVisibility(mViewModelJsonStringLastSetVisibilit);
        }
        // Bits 0x2 and 0x4 are the only ones that lead to a title read, so the title is written
        // only in those passes.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTitle, viewModelAwayTitle);
        }
        // Set tags are written only in a full pass, the first of which comes from the constructor.
        // They replace the null tags set there, so each set view carries its ScoreType.
        if ((dirtyFlags & 0x4L) != 0) {

            this.set1Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_1);
            this.set2Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_2);
            this.set3Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_3);
            this.set4Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_4);
            this.set5Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_5);
            this.set6Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_6);
            this.set7Score.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_7);
        }
    }
}
