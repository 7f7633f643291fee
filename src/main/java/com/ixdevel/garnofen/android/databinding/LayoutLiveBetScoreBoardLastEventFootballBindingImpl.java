/*
 * Fills the football last-event row from a MatchEvent and the two team names. Each of the three
 * setters stores its value, sets its own dirty bit (0x1, 0x2 or 0x4) and requests a rebind;
 * invalidateAll sets 0x8. executeBindings clears the bits under the lock and rewrites both texts
 * when any bit is set, because the event text depends on all three inputs. The highlights button
 * is found and untagged here, but no value is written to it.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.MatchEvent;

/**
 * Writes the last event's minute and its text (player and team, or the substitution). Without an
 * event both texts are cleared. Slot 0 is the root and 1 to 3 the tagged views.
 */
public class LayoutLiveBetScoreBoardLastEventFootballBindingImpl extends LayoutLiveBetScoreBoardLastEventFootballBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLiveBetScoreBoardLastEventFootballBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBetScoreBoardLastEventFootballBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minuteText.setTag(null);
        this.eventText.setTag(null);
        this.highlightsButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8, so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // No variable id is accepted. The event and the names are set only through their own
        // setters.
        return false;
    }

    @Override
    public void setHomeTeamName(@Nullable String HomeTeamName) {
        this.mHomeTeamName = HomeTeamName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setAwayTeamName(@Nullable String AwayTeamName) {
        this.mAwayTeamName = AwayTeamName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setMatchEvent(@Nullable MatchEvent MatchEvent) {
        this.mMatchEvent = MatchEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        // The event is read once, so the minute and the event text in this pass come from the same
        // event.
        MatchEvent matchEvent = mMatchEvent;
        // 0x1, 0x2: team names changed, 0x4: event changed, 0x8: full rebind
        if ((dirtyFlags & 0xFL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minuteText, matchEvent != null ? matchEvent.getEventMinute() : null);
            // The names are read at bind time, so setter order does not matter. For example,
            // setMatchEvent followed by setHomeTeamName leaves mask 0x5, and one pass builds the
            // text with the new name. A null event clears both texts whatever the names are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventText, matchEvent != null ? matchEvent.getStatusText(mHomeTeamName, mAwayTeamName) : null);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
