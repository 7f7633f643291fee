/*
 * Concrete binding for the home row. After the constructor maps thirteen slots and schedules a
 * full bind, setViewModel and changes to the match LiveData each record a dirty bit.
 * executeBindings then reads and clears the bits under the lock and updates only what they cover:
 * the match score, the last set score and its visibility from the LiveData value, the team name
 * from the model, and the score-type tags of the set cells on a full rebind.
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
 * Binds the home row of the volleyball board to the view model's match data. Slot 0 is the root,
 * 1 to 9 are the tagged texts and 10 to 12 the views found by id.
 */
public class LayoutLiveBetScoreBoardVolleyballSetsHomeBindingImpl extends LayoutLiveBetScoreBoardVolleyballSetsHomeBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Three resource ids are mapped to slots 10 to 12; mapBindings locates these untagged views by
     * id.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.v_live_bet_score_board_volleyball_sets_home, 10);
        viewIds.put(R.id.v_live_bet_score_board_volleyball_sets_home_line_one, 11);
        viewIds.put(R.id.v_live_bet_score_board_volleyball_sets_home_line_two, 12);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: match data changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public LayoutLiveBetScoreBoardVolleyballSetsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots in all: the root, nine tagged texts and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }

    private LayoutLiveBetScoreBoardVolleyballSetsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field, slot 0, is reserved for observing the match LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared only on the ten views found by tag; the id-found views are not touched.
        this.mboundView0.setTag(null);
        this.homeTitle.setTag(null);
        this.set1Score.setTag(null);
        this.set2Score.setTag(null);
        this.set3Score.setTag(null);
        this.set4Score.setTag(null);
        this.set5Score.setTag(null);
        this.extraSetScore.setTag(null);
        this.lastSetHomeScore.setTag(null);
        this.homeScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 discards pending bits; since 0x4 passes the 0x7, 0x6 and 0x4 masks,
            // the next pass rewrites every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 14 is the view model; other ids are refused with false.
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
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the LiveData value change in slot 0 sets bit 0x1; returning true makes the base
        // class schedule a rebind.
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
            // Taking and clearing the flags in one locked step keeps any bit set mid-pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveBetViewModel viewModel = this.mViewModel;
        LiveScoreMatch match = null;
        String score = null;
        String lastSetScore = null;
        // the last set cell keeps its space but is hidden once the match is over
        int lastSetVisibility = View.VISIBLE;
        String title = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<LiveScoreMatch> matchData = viewModel != null ? viewModel.getLiveScoreMatchLiveData() : null;
            // Observes the current LiveData in slot 0; a null model or LiveData unregisters.
            updateLiveDataRegistration(0, matchData);
            // The current LiveData value is read here; if none has been posted yet it is null and
            // the score texts end up empty.
            match = matchData != null ? matchData.getValue() : null;
            if (match != null) {
                score = match.getHomeScore(ScoreType.CURRENT);
                lastSetScore = match.getLastSetScoreHome();
                // Example: once the match reports finished the cell becomes INVISIBLE; otherwise,
                // or with no match, it stays VISIBLE.
                lastSetVisibility = match.isFinished() ? View.INVISIBLE : View.VISIBLE;
            }
        }
        // The title does not come from LiveData, so a match change alone does not re-read it.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            title = viewModel.getHomeTeamName();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a match-only update sets 0x1, so this block runs (0x1 & 0x7 is non-zero)
            // while the title block is skipped (0x1 & 0x6 is zero).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, score);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastSetHomeScore, lastSetScore);
            this.lastSetHomeScore.setVisibility(lastSetVisibility);
        }
        // A null model leaves the title null, which clears the title text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTitle, title);
        }
        // The set cells are tagged with their score type once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            // The set cells receive only these tags here, replacing the null tags from the
            // constructor; no score text is written to them.
            this.set1Score.setTag(ScoreType.SET_1);
            this.set2Score.setTag(ScoreType.SET_2);
            this.set3Score.setTag(ScoreType.SET_3);
            this.set4Score.setTag(ScoreType.SET_4);
            this.set5Score.setTag(ScoreType.SET_5);
            this.extraSetScore.setTag(ScoreType.EXTRA_SET);
        }
    }
}
