/*
 * Concrete binding for a highlight row that renders only the event minute. setEvent stores the
 * event and sets a dirty bit, and the scheduled executeBindings then writes the minute into the
 * time label. The other three labels are located by id but never written here, and no observable
 * fields are watched.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnofen.webapi.livescore.model.MatchEvent;
import com.ixdevel.garnofen.android.store.R;

public class LiveBetHighlightsDialogListItemBindingImpl extends LiveBetHighlightsDialogListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRootLayout;
    /**
     * Bit 1 marks a new event and bit 2 a full rebind; both fall under the mask 3 that
     * executeBindings tests.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.highlight_home_label, 2);
        sViewsWithIds.put(R.id.highlight_away_label, 3);
        sViewsWithIds.put(R.id.single_text_event, 4);
    }

    public LiveBetHighlightsDialogListItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The event is stored before the dirty bit is set, and the text changes on the next scheduled
     * pass rather than at once. 6 is the same variable id that setVariable accepts.
     */
    @Override
    public void setEvent(final MatchEvent event) {
        mEvent = event;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String eventEventMinute = null;
        MatchEvent event = mEvent;
        // Either bit triggers the write, and a null event still writes, so the label is cleared to
        // null text rather than keeping an older minute.
        long eventDirty = dirtyFlags & 3;
        if (eventDirty != 0x0L && event != null) {
            eventEventMinute = event.getEventMinute();
        }
        if (eventDirty != 0x0L) {
            TextViewBindingAdapter.setText(highlightTimeLabel, eventEventMinute);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 2 lies inside mask 3, so the first pass after construction writes the label even before
     * any event is set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setEvent((MatchEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Declared with zero local fields, so no observable is registered and every change
     * notification is declined.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The time label comes from slot 1, the root layout from slot 0 and the id-mapped labels from
     * slots 2 to 4. Tags are cleared on the bound views before invalidateAll schedules the first
     * pass.
     */
    private LiveBetHighlightsDialogListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4]);
        mDirtyFlags = -1;
        highlightTimeLabel.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
