/*
 * Concrete binding for one team line. setMatch and setAway each set a dirty bit and schedule a
 * rebind. executeBindings takes the bits under the lock and, when a match is present, derives the
 * side from the flag and writes the score, half-time score, red card count and ball-side marker.
 * Nothing is observed, so the views change only through the two setters or a full rebind, and the
 * period, status, team name and divider texts are never written here.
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
import com.garnofen.webapi.livescore.model.enumerations.StatisticEventType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

/**
 * Writes this team's current and half-time scores, its red card count (shown only when above
 * zero) and the ball-side marker. Without a match the views keep what the holder set. Slot 0 is
 * the root and 1 to 8 the texts.
 */
public class LayoutProgramLiveBetHeaderBindingImpl extends LayoutProgramLiveBetHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutProgramLiveBetHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight tagged texts, all found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutProgramLiveBetHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Slots follow the layout order (ball side 1,
        // score 2, divider 3, half score 4, period 5, status 6, red cards 7, team name 8), not the
        // argument order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProgramLiveBetBallSide.setTag(null);
        this.tvProgramLiveBetHalfScore.setTag(null);
        this.tvProgramLiveBetHeaderScoreDivider.setTag(null);
        this.tvProgramLiveBetPeriod.setTag(null);
        this.tvProgramLiveBetRedCardCount.setTag(null);
        this.tvProgramLiveBetScore.setTag(null);
        this.tvProgramLiveBetStatus.setTag(null);
        this.tvProgramLiveBetTeamName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone passes the 0x7 mask, so the next pass rewrites every bound view, provided
            // a match is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 is the match; the side flag has no id here, so any other id returns false.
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
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setAway(@Nullable Boolean Away) {
        this.mAway = Away;
        synchronized(this) {
            // Unlike setMatch, no property change is notified for the side.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during the pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveScoreMatch match = mMatch;
        // 0x1: match changed, 0x2: side changed, 0x4: full rebind
        if ((dirtyFlags & 0x7L) != 0 && match != null) {
            // A null flag unboxes to false, so the home side is used.
            boolean away = ViewDataBinding.safeUnbox(mAway);
            TeamSideType side = away ? TeamSideType.AWAY : TeamSideType.HOME;
            String redCards = match.getStatisticValue(StatisticEventType.RED_CARD, side);
            // The count counts as present only when it is non-null, not "0" and not the match's
            // empty marker; for example "2" is shown and "0" is hidden.
            boolean hasRedCard = redCards != null && !"0".equals(redCards) && !LiveScoreMatch.EMPTY_VALUE.equals(redCards);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramLiveBetScore,
                    away ? match.getAwayScore(ScoreType.CURRENT) : match.getHomeScore(ScoreType.CURRENT));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramLiveBetHalfScore,
                    away ? match.getAwayScore(ScoreType.HALF_TIME) : match.getHomeScore(ScoreType.HALF_TIME));
            // Null is written when the count is hidden, so a stale count from an earlier match
            // does not remain.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramLiveBetRedCardCount, hasRedCard ? redCards : null);
            this.tvProgramLiveBetRedCardCount.setVisibility(hasRedCard ? View.VISIBLE : View.GONE);
            // The marker is shown only when the match's ball side equals this line's side; a null
            // ball side hides it.
            this.tvProgramLiveBetBallSide.setVisibility(match.getBallSide() == side ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
