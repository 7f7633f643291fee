/*
 * Binds a program screen layout, which also has an app bar, to a ProgramV2ViewModel. Six LiveData
 * registrations choose between the pager and the empty-content layout and set the visibility of
 * the page-group spinner row, the filter bar and an included filter layout, whose binding also
 * receives a filter service object and a nullable Boolean. Observers only record changes as bits
 * in mDirtyFlags; executeBindings takes a snapshot of those bits and updates just the views whose
 * mask matches. The retry button's click reaches the view model through onViewClicked, and the
 * included filterContainer binding shares invalidation, lifecycle owner and execution with this
 * one.
 */
package com.ixdevel.garnofen.android.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;
import com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel;
import com.ixdevel.garnofen.android.store.R;

public class ActivityProgramv2BindingV24Impl extends ActivityProgramv2Binding implements com.ixdevel.garnofen.android.generated.callback.OnClickListener.Listener {

    /**
     * Seventeen binding slots; the LinearLayout in slot 1 (mboundView1) contains the
     * activity_program_filter layout, whose binding is placed in slot 12.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
            1, new String[]{"activity_program_filter"},
            new int[]{12}, new int[]{com.ixdevel.garnofen.android.store.R.layout.activity_program_filter});
        // Maps views that carry no binding tag, looked up by resource id, to their slots; slot 13
        // holds the app bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_search_view, 10);
        sViewsWithIds.put(R.id.empty_view, 11);
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.navigation_bar, 14);
        sViewsWithIds.put(R.id.tabs, 15);
        sViewsWithIds.put(R.id.refresh_layout, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bits 0x1 to 0x40 stand for local field ids 0 to 6, 0x80 for a replaced view model and 0x100
     * for a full rebind. The initial -1 has all bits set until the constructor's invalidateAll
     * overwrites it with 0x100.
     */
    private long mDirtyFlags = -1L;
    /**
     * Overwrites the mask with 0x100, which every mask in executeBindings contains, so the next
     * pass refreshes all views; the included filter binding is invalidated alongside.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        filterContainer.invalidateAll();
        requestRebind();
    }
    /**
     * True while this mask is non-zero or while the included filter binding reports pending work
     * of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ActivityProgramv2BindingV24Impl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the view hierarchy once into a 17-element array using tags, the
        // include table and the id table, and the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityProgramv2BindingV24Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local observable fields, matching ids 0 to 6 handled in onFieldChange; the first view
        // argument is the AppBarLayout from slot 13, and the pager comes from slot 6.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (com.ixdevel.garnofen.android.databinding.ActivityProgramFilterBinding) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.garnofen.view.ProgramNavigationBarV2) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (com.garnofen.view.StretchedTabLayout) bindings[15]
            , (android.widget.Button) bindings[9]
            , (com.garnofen.view.NonScrollableViewPager) bindings[6]
            );
        // Tags served only to find views during mapping; they are set back to null so each view's
        // tag is free.
        this.contentLayout.setTag(null);
        this.topDivider.setTag(null);
        this.middleDivider.setTag(null);
        this.filterImage.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.pageGroupSpinner.setTag(null);
        this.retryButton.setTag(null);
        this.viewpager.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixdevel.garnofen.android.generated.callback.OnClickListener(this, 1);
        // Leaves only the 0x100 bit set and schedules the first pass, so all views are populated
        // even before any view model is assigned.
        invalidateAll();
    }

    /**
     * Id 18 is the only variable handled and is cast to ProgramV2ViewModel, so a wrong type for
     * that id throws ClassCastException; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Because 0x80 appears in every mask of executeBindings, a new model makes every block read
     * again and re-register its observer. With null, registrations are dropped, unboxed flags read
     * false and showFilters and filterModel become null.
     */
    @Override
    public void setViewModel(com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * The included binding receives the same owner, keeping its LiveData observation in step with
     * this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by local field id: 0 to 5 are the LiveData ids used in executeBindings
     * and 6 is the included filter binding. Handlers only set a bit; true lets the base class
     * schedule a pass, and any other id yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowPagerData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeNoMatchFoundData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFilterVisibleData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLeagueFilterData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFilterBarData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeShowFiltersData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFilterContainer((com.ixdevel.garnofen.android.databinding.ActivityProgramFilterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change counts only when fieldId is 0; other ids leave the mask untouched and return false.
     */
    private boolean onChangeShowPagerData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoMatchFoundData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeagueFilterData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFiltersData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterBarData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 is not inside 0x1bf, so this bit only leads to the executeBindingsOn call at the end of
     * executeBindings and no view of this layout is changed.
     */
    private boolean onChangeFilterContainer(com.ixdevel.garnofen.android.databinding.ActivityProgramFilterBinding filterContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterVisibleData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so bits set by a change arriving mid-pass
        // survive and trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramV2ViewModel viewModel = mViewModel;
        int viewPagerVisibility;
        int contentLayoutVisibility;
        String titleTextValue;
        int filterContainerVisibility;
        int leagueFilterVisibility;
        FilterServiceModel filterModel;
        Boolean showFilters;
        int retryButtonVisibility;
        int filterBarVisibility;

        // 0x1bf groups field bits 0 to 5 with the 0x80 and 0x100 bits. When only 0x40 is pending,
        // the else branch sets placeholders that no setter below uses.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Default for the filter bar; it is switched to VISIBLE only if its flag turns out
            // true.
            filterBarVisibility = View.GONE;
            // Example: a change from onChangeShowPagerData leaves 0x1, which matches 0x181; a true
            // online value shows viewpager and hides contentLayout, and false or null does the
            // opposite.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData showPagerData = viewModel != null ? viewModel.getOnlineLiveData() : null;
                // Registers or swaps the observer under id 0 so the next change arrives as
                // onFieldChange case 0; null removes the existing observer.
                updateLiveDataRegistration(0, showPagerData);
                // safeUnbox maps a null value to false, so until a value is posted the content
                // layout is shown instead of the pager.
                boolean showPager = ViewDataBinding.safeUnbox(showPagerData != null ? (Boolean) showPagerData.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= showPager ? 0x1000L : 0x800L;
                }
                viewPagerVisibility = showPager ? View.VISIBLE : View.GONE;
                boolean hidePager = !showPager;
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= hidePager ? 0x10000L : 0x8000L;
                }
                contentLayoutVisibility = hidePager ? View.VISIBLE : View.GONE;
            } else {
                viewPagerVisibility = 0;
                contentLayoutVisibility = 0;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                LiveData noMatchFoundData = viewModel != null ? viewModel.getHasFoundResult() : null;
                updateLiveDataRegistration(1, noMatchFoundData);
                // Only a value of exactly Boolean.FALSE makes noMatchFound true. Example: FALSE
                // hides retryButton and sets no_match_found_for_this_section, while TRUE or null
                // shows the button with the internet_yok string.
                boolean noMatchFound = Boolean.FALSE.equals(noMatchFoundData != null ? noMatchFoundData.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (noMatchFound) {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x200000L;
                    }
                }
                retryButtonVisibility = noMatchFound ? View.GONE : View.VISIBLE;
                // Resolving through titleText's resources makes the text follow that view's
                // current configuration.
                Resources resources = titleText.getResources();
                int titleTextId = noMatchFound ? R.string.no_match_found_for_this_section : R.string.internet_yok;
                titleTextValue = resources.getString(titleTextId);
            } else {
                retryButtonVisibility = 0;
                titleTextValue = null;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                LiveData filterVisibleData = viewModel != null ? viewModel.getFilterViewVisibility() : null;
                updateLiveDataRegistration(2, filterVisibleData);
                boolean filterVisible = ViewDataBinding.safeUnbox(filterVisibleData != null ? (Boolean) filterVisibleData.getValue() : null);
                if ((dirtyFlags & 0x184L) != 0) {
                    dirtyFlags |= filterVisible ? 0x400L : 0x200L;
                }
                filterContainerVisibility = filterVisible ? View.VISIBLE : View.GONE;
            } else {
                filterContainerVisibility = 0;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                // The filter bar block below reads this same getter under id 4; here the value
                // sets the middle divider, the filter image and the spinner.
                LiveData leagueFilterData = viewModel != null ? viewModel.getPageGroupVisibility() : null;
                updateLiveDataRegistration(3, leagueFilterData);
                boolean leagueFilterVisible = ViewDataBinding.safeUnbox(leagueFilterData != null ? (Boolean) leagueFilterData.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    dirtyFlags |= leagueFilterVisible ? 0x4000L : 0x2000L;
                }
                leagueFilterVisibility = leagueFilterVisible ? View.VISIBLE : View.GONE;
            } else {
                leagueFilterVisibility = 0;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData filterBarData = viewModel != null ? viewModel.getPageGroupVisibility() : null;
                updateLiveDataRegistration(4, filterBarData);
                boolean filterBarVisible = ViewDataBinding.safeUnbox(filterBarData != null ? (Boolean) filterBarData.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    dirtyFlags |= filterBarVisible ? 0x40000L : 0x20000L;
                }
                if (filterBarVisible) {
                    filterBarVisibility = View.VISIBLE;
                }
            } else {
                filterBarVisibility = 0;
            }

            // Not LiveData, so the filter service is fetched only on a new view model or a full
            // invalidation (mask 0x180).
            filterModel = (dirtyFlags & 0x180L) != 0 && viewModel != null ? viewModel.getFilterService() : null;

            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData showFiltersData = viewModel != null ? viewModel.getSearchVisibility() : null;
                updateLiveDataRegistration(5, showFiltersData);
                // Kept boxed, so a null value is forwarded to setShowFilters as null.
                showFilters = showFiltersData != null ? (Boolean) showFiltersData.getValue() : null;
            } else {
                showFilters = null;
            }
        } else {
            showFilters = null;
            viewPagerVisibility = 0;
            contentLayoutVisibility = 0;
            leagueFilterVisibility = 0;
            filterModel = null;
            filterBarVisibility = 0;
            titleTextValue = null;
            filterContainerVisibility = 0;
            retryButtonVisibility = 0;
        }

        // Every setter group checks the mask its value was computed under, so views whose inputs
        // did not change keep their current state.
        if ((dirtyFlags & 0x181L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.viewpager.setVisibility(viewPagerVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.middleDivider.setVisibility(leagueFilterVisibility);
            this.filterImage.setVisibility(leagueFilterVisibility);
            this.pageGroupSpinner.setVisibility(leagueFilterVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Sets visibility on the included layout's root, independently of the filter model and
            // showFilters variables handed to that binding.
            this.filterContainer.getRoot().setVisibility(filterContainerVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.filterContainer.setFilterModel(filterModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.filterContainer.setShowFilters(showFilters);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView2.setVisibility(filterBarVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            this.retryButton.setVisibility(retryButtonVisibility);
        }
        // Attached only on a full rebind, never on a view model change; the callback looks up
        // mViewModel when clicked, so a replaced model is still used.
        if ((dirtyFlags & 0x100L) != 0) {
            this.retryButton.setOnClickListener(mCallback2);
        }
        // Executes the included filter binding's pending work now, after its variables were
        // assigned above.
        ViewDataBinding.executeBindingsOn(filterContainer);
    }

    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel viewModel = mViewModel;


        // sourceId is ignored; mViewModel is read at click time, so a click before any view model
        // is set has no effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.getProgramsByType(false);
        }
    }
}
