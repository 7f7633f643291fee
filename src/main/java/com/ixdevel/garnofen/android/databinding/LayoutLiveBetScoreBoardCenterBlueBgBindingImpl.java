/*
 * Binds the blue center block of a scoreboard from several independent inputs: team names, a
 * LiveScoreMatch, fallback score and status strings, and two Boolean switches. Every setter goes
 * through changed(), which sets the single dirty bit and requests a rebind. executeBindings then
 * rewrites all five texts and their visibility in one pass. A present match takes priority over
 * the fallback strings, and a null switch counts as true. Only the view model and the match can
 * also be set through setVariable.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;

/**
 * Binds the blue center block: the two team names, the score and status of the match (or the
 * given score and status values while there is no match), and the match time. A collapsed block
 * hides the time and status lines; showScore false hides the score. Slot 0 is the root and 1 to 5
 * the texts.
 */
public class LayoutLiveBetScoreBoardCenterBlueBgBindingImpl extends LayoutLiveBetScoreBoardCenterBlueBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLiveBetScoreBoardCenterBlueBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBetScoreBoardCenterBlueBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter: slot 4 is the status, 3 the result, 5 the time, 1 the home name and 2
        // the away name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusTextView.setTag(null);
        this.tvLiveBetScoreBoardResult.setTag(null);
        this.tvLiveBetScoreBoardTime.setTag(null);
        this.tvLiveBetVsTitle.setTag(null);
        this.tvLiveBetVsVersus.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The same value that changed() sets, so executeBindings cannot tell an invalidation
            // from a setter call.
            mDirtyFlags = 0x1L;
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
        // Ids 14 (view model) and 10 (match) are the only variables settable by id; the names,
        // score, status and switches need their typed setters.
        if (14 == variableId) {
            setViewModel((LiveBetViewModel) variable);
        }
        else if (10 == variableId) {
            setMatchValue((LiveScoreMatch) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Shared by all setters: the flag is ORed, so several setters called before the pass runs all
     * share one dirty bit.
     */
    private void changed() {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setScoreValue(@Nullable String ScoreValue) {
        // Shown only while no match is set.
        this.mScoreValue = ScoreValue;
        changed();
    }

    @Override
    public void setStatusTextValue(@Nullable String StatusTextValue) {
        this.mStatusTextValue = StatusTextValue;
        changed();
    }

    @Override
    public void setMatchValue(@Nullable LiveScoreMatch MatchValue) {
        this.mMatchValue = MatchValue;
        changed();
    }

    @Override
    public void setShowScore(@Nullable Boolean ShowScore) {
        this.mShowScore = ShowScore;
        changed();
    }

    @Override
    public void setViewModel(@Nullable LiveBetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        changed();
    }

    @Override
    public void setHomeTeamName(@Nullable String HomeTeamName) {
        this.mHomeTeamName = HomeTeamName;
        changed();
    }

    @Override
    public void setAwayTeamName(@Nullable String AwayTeamName) {
        this.mAwayTeamName = AwayTeamName;
        changed();
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        changed();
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
        // Returns early when nothing changed, for example when a pass runs right after another
        // pass has cleared the flag.
        if (dirtyFlags == 0) {
            return;
        }
        LiveScoreMatch match = mMatchValue;
        // With a match, its current score and coupon-detail status win over mScoreValue and
        // mStatusTextValue. With a null match and mScoreValue "2:1", for example, the result text
        // shows "2:1".
        String score = match != null ? match.getCurrentScore(true) : mScoreValue;
        String status = match != null ? match.getStatusTextForCouponDetail() : mStatusTextValue;
        // Null and true both mean expanded; only an explicit false hides the status and time lines
        // with GONE, which also frees their space.
        int detailVisibility = mExpanded == null || mExpanded ? View.VISIBLE : View.GONE;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveBetVsTitle, mHomeTeamName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveBetVsVersus, mAwayTeamName);
        // A null score, whether from the match or from the fallback, is shown as
        // LiveScoreMatch.EMPTY_VALUE.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveBetScoreBoardResult, score != null ? score : LiveScoreMatch.EMPTY_VALUE);
        // INVISIBLE rather than GONE, so the hidden score keeps its space in the layout.
        this.tvLiveBetScoreBoardResult.setVisibility(mShowScore == null || mShowScore ? View.VISIBLE : View.INVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, status);
        this.statusTextView.setVisibility(detailVisibility);
        // Without a match the time text is set to null, whatever the other inputs are.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveBetScoreBoardTime, match != null ? match.getMatchHourAndMinute() : null);
        this.tvLiveBetScoreBoardTime.setVisibility(detailVisibility);
    }
    // 0x1: something changed; every setter rebinds the whole block
    private long mDirtyFlags = 0xffffffffffffffffL;
}
