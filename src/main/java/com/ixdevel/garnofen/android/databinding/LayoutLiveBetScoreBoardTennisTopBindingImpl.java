/*
 * Binds the tennis score board header views to a LiveBetViewModel and routes clicks on iconView
 * back to the model. Changes are flagged in mDirtyFlags under a lock: flag 0 when the publisher
 * icon LiveData changes, flag 1 from setViewModel and flag 2 from invalidateAll. executeBindings
 * then reads title, status text and TV info from the model, and the icon flag from the LiveData.
 * The TV info sets iconView visibility, and the LiveData value sets titleText visibility. The
 * click listener is created once in the constructor and attached on the first full pass.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the score board header. It implements the click callback interface so the icon's clicks
 * come back to onViewClicked.
 */
public class LayoutLiveBetScoreBoardTennisTopBindingImpl extends LayoutLiveBetScoreBoardTennisTopBinding implements com.ixdevel.garnofen.android.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-mapped views, so mapBindings finds all four views by
     * tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // Bit set of pending binding changes
    private long mDirtyFlags = -1L;

    /**
     * Allocates four slots: slot 0 is the root ConstraintLayout and slots 1 to 3 are the header
     * views.
     */
    public LayoutLiveBetScoreBoardTennisTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 reserves a single observed-field slot, used for the publisher icon LiveData.
     */
    private LayoutLiveBetScoreBoardTennisTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears each bound view's lookup tag once mapBindings has found it.
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.ixdevel.garnofen.android.generated.callback.OnClickListener(this, 1);
        // This must follow the creation of mCallback5, because the first pass, flag 2, attaches
        // that listener to iconView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 1 (0x2) refreshes the title, status and TV info and re-registers the icon LiveData. The
     * click listener is not re-attached, because it reads mViewModel at click time.
     */
    public void setViewModel(@Nullable com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPublisherIconLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0. That reruns the icon-driven titleText visibility, but not the
     * title, status or TV info, which need 0x6.
     */
    private boolean onChangeViewModelPublisherIconLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPublisherIconLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock keeps changes that arrive mid-pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusText = null;
        com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPublisherIconLiveData = null;
        boolean viewModelHasTvInfo = false;
        int viewModelHasTvInfoViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelPublisherIconLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValueViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // The title, status text and TV info depend only on the view model, so they are read
            // for flags 1 and 2 but not for a LiveData-only change.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStatusText()
                    viewModelStatusText = viewModel.getStatusText();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.hasTvInfo()
                    viewModelHasTvInfo = viewModel.hasTvInfo();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // The branch taken is recorded in flag 5 or flag 6; iconView visibility is
                    // computed directly from viewModelHasTvInfo just below.
                    if(viewModelHasTvInfo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.hasTvInfo() ? View.VISIBLE : View.GONE
                viewModelHasTvInfoViewVISIBLEViewGONE = ((viewModelHasTvInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // The icon LiveData is re-fetched for any of flags 0 to 2, so the observation
                // always follows the current model.
                if (viewModel != null) {
                    // read viewModel.getPublisherIconLiveData()
                    viewModelPublisherIconLiveData = viewModel.getPublisherIconLiveData();
                }
                // viewModelPublisherIconLiveData is null when no view model is bound, which stops
                // observing the previous LiveData.
                updateLiveDataRegistration(0, viewModelPublisherIconLiveData);


                if (viewModelPublisherIconLiveData != null) {
                    // read viewModel.getPublisherIconLiveData().getValue()
                    viewModelPublisherIconLiveDataGetValue = viewModelPublisherIconLiveData.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPublisherIconLiveData().getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPublisherIconLiveDataGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPublisherIconLiveData().getValue()) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on full invalidation. Since it checks mViewModel when
        // clicked, a later model change needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconView.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // iconView uses GONE rather than INVISIBLE when there is no TV info, so it takes no
            // layout space.
            this.iconView.setVisibility(viewModelHasTvInfoViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // titleText is VISIBLE only when the LiveData holds true; false or null gives GONE.
            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPublisherIconLiveDataGetValueViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is not checked, because mCallback5 is this binding's only click callback. The
     * current model is read at click time.
     */
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelViewModelNotNull = false;


        // With no view model bound, a click does nothing.
        viewModelViewModelNotNull = (viewModel) != (null);
        if (viewModelViewModelNotNull) {



            viewModel.onPublisherIconClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getPublisherIconLiveData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPublisherIconLiveData().getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPublisherIconLiveData().getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.hasTvInfo() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.hasTvInfo() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
