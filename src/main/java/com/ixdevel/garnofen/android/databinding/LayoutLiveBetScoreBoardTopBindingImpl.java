/*
 * Concrete binding for the scoreboard top line. The constructor maps the inflated views, creates
 * the single click callback and schedules a full bind. setViewModel and changes to the observed
 * LiveData each add a dirty bit, and executeBindings takes the bits under the lock and refreshes
 * only the views those bits cover. A tap on the icon goes through onViewClicked to the model held
 * at that moment.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

/**
 * Binds the title and status of the view model, shows the publisher icon only when the match has
 * TV info, and sends icon clicks to the view model. Slot 0 is the root, 1 to 3 the tagged views.
 * The status is read again whenever the view model's live score match (local field 0) changes.
 */
public class LayoutLiveBetScoreBoardTopBindingImpl extends LayoutLiveBetScoreBoardTopBinding implements com.ixdevel.garnofen.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutLiveBetScoreBoardTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped with no includes and no id lookups, so every view is found by its
        // binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBetScoreBoardTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0, for the match LiveData; the icon is slot 3 and the
        // texts are 1 and 2, so the slot order differs from the argument order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views are captured; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.publisherIcon.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onViewClicked, which ignores it because this is the only
        // callback.
        mCallback1 = new com.ixdevel.garnofen.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of or-ing drops pending bits; 0x4 alone passes all three masks
            // in executeBindings, so every view is refreshed and the click listener attached.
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
        // Id 14 is the view model; any other id is refused with false.
        if (14 == variableId) {
            setViewModel((LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveBetViewModel ViewModel) {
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
                return onChangeViewModelLiveScoreMatch((androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveScoreMatch(androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> ViewModelLiveScoreMatch, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is bit 0x1 set, and
        // returning true makes the base class schedule a rebind.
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
            // Copying and clearing in one locked step means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveBetViewModel viewModel = mViewModel;
        // 0x1: viewModel.getLiveScoreMatchLiveData(), 0x2: view model changed, 0x4: full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.publisherIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a match update sets only 0x1, and 0x1 & 0x6 is zero, so the icon and title
            // keep their last values; a null model hides the icon and clears the title.
            boolean hasTvInfo = viewModel != null && viewModel.hasTvInfo();
            this.publisherIcon.setVisibility(hasTvInfo ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModel != null ? viewModel.getTitle() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Registration is redone on each status refresh, so slot 0 follows whatever LiveData
            // the current model returns, and a null model stops observing.
            updateLiveDataRegistration(0, viewModel != null ? viewModel.getLiveScoreMatchLiveData() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModel != null ? viewModel.getStatusText() : null);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a tap after the model is cleared does nothing.
        LiveBetViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPublisherIconClicked();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
