/*
 * Binds the dialog header with one dirty bit per input plus 0x10 for a full rebind, so
 * executeBindings rewrites only the texts that depend on what changed. Each team-name setter
 * affects a single text, while the isDialog flag and the match both feed the score and status
 * pair. Values reach this binding only through the typed setters, because setVariable accepts no
 * ids.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;

/**
 * Writes the team names, the current score (a dash without a match) and the status text. In the
 * dialog the status shows the long form. Slot 0 is the root and 1 to 4 the texts.
 */
public class LayoutLiveBetScoreBoardCenterDialogBindingImpl extends LayoutLiveBetScoreBoardCenterDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLiveBetScoreBoardCenterDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four texts, passed to the base class in slot order 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBetScoreBoardCenterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeNameText.setTag(null);
        this.scoreText.setTag(null);
        this.awayNameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets 0x10, which passes all three masks in executeBindings, so the first pass writes
        // every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because 0x10 alone already selects every text.
            mDirtyFlags = 0x10L;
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
        // Always false, so generic setVariable callers cannot set any input and the typed setters
        // must be used.
        return false;
    }

    @Override
    public void setHomeTeamName(@Nullable String HomeTeamName) {
        this.mHomeTeamName = HomeTeamName;
        synchronized(this) {
            // Each setter ORs in its own bit, so all changes made before the next pass are
            // applied. For example, setting the home name and then the match gives 0x9, which
            // rewrites the home name and the score pair but skips the away name.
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
    public void setIsDialog(@Nullable Boolean IsDialog) {
        this.mIsDialog = IsDialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLiveScoreMatch(@Nullable LiveScoreMatch LiveScoreMatch) {
        this.mLiveScoreMatch = LiveScoreMatch;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Read once, so the score and status below come from the same match.
        LiveScoreMatch match = mLiveScoreMatch;
        // 0x1 home name, 0x2 away name, 0x4 dialog flag, 0x8 match, 0x10 full rebind
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeNameText, mHomeTeamName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayNameText, mAwayTeamName);
        }
        // 0x1C is 0x4 | 0x8 | 0x10: a change to the dialog flag or the match, or a full rebind,
        // recomputes score and status together.
        if ((dirtyFlags & 0x1CL) != 0) {
            String score = match != null ? match.getCurrentScore(true) : null;
            String status = match == null ? null
                    : ViewDataBinding.safeUnbox(mIsDialog) ? match.getStatusTextLong() : match.getStatusTextForCouponDetail();
            // With no match, or a null current score, the text falls back to
            // LiveScoreMatch.EMPTY_VALUE, while the status becomes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, score != null ? score : LiveScoreMatch.EMPTY_VALUE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x10 right
     * after the field is initialised.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
