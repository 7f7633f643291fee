/*
 * Fills the basketball period row from one LiveScoreMatch. setMatch, or setVariable with id 10,
 * stores the match, sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2 instead.
 * executeBindings clears the bits under the lock, and because a single mask covers both bits, any
 * change rewrites every view. Each quarter goes through periodScore, which substitutes
 * LiveScoreMatch.EMPTY_VALUE for a missing score. The overtime score stays raw, because whether it
 * is null decides whether the overtime pair is shown.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;

/**
 * Writes the quarter scores of the match; a quarter not played yet shows a dash. The overtime
 * views are shown only when the match has an overtime score. Slot 0 is the root, 1 to 6 the texts.
 */
public class LayoutLiveBetScoreBoardLastEventBasketballBindingImpl extends LayoutLiveBetScoreBoardLastEventBasketballBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLiveBetScoreBoardLastEventBasketballBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBetScoreBoardLastEventBasketballBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstPeriodScore.setTag(null);
        this.secondPeriodScore.setTag(null);
        this.thirdPeriodScore.setTag(null);
        this.fourthPeriodScore.setTag(null);
        this.overtimeScore.setTag(null);
        this.overtimeTitle.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this swaps the all-ones start value for 0x2, and
        // the first pass binds every view.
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
        // Only id 10 is accepted. Any other id returns false, so the caller knows the variable was
        // not consumed.
        if (10 == variableId) {
            setMatch((LiveScoreMatch) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMatch(@Nullable LiveScoreMatch Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 10, so anything observing this binding as an Observable learns that
        // the match changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The match is read once after the lock, so every view in this pass uses the same match
        // even if setMatch runs meanwhile.
        LiveScoreMatch match = mMatch;
        // 0x1: match changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // This value skips periodScore. For a match with scores only in the four quarters it
            // is null: the overtime text is set to null and both overtime views become GONE. Once
            // an overtime score exists, both views are VISIBLE.
            String overtime = match != null ? match.getBasketPeriodScore(ScoreType.OVERTIME) : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPeriodScore, periodScore(match, ScoreType.FIRST_QUARTER));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPeriodScore, periodScore(match, ScoreType.SECOND_QUARTER));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdPeriodScore, periodScore(match, ScoreType.THIRD_QUARTER));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthPeriodScore, periodScore(match, ScoreType.FOURTH_QUARTER));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overtimeScore, overtime);
            this.overtimeScore.setVisibility(overtime != null ? View.VISIBLE : View.GONE);
            this.overtimeTitle.setVisibility(overtime != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the match's score for scoreType, or EMPTY_VALUE when the match is null or has no
     * score of that type. For example, a null match puts EMPTY_VALUE in all four quarter views.
     */
    private static String periodScore(LiveScoreMatch match, ScoreType scoreType) {
        String score = match != null ? match.getBasketPeriodScore(scoreType) : null;
        return score != null ? score : LiveScoreMatch.EMPTY_VALUE;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
