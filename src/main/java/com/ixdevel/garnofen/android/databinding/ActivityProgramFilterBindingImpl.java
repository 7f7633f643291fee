/*
 * Binds the program filter layout to a FilterServiceModel and a show-filters flag. Setters mark
 * dirty bits (1 for the model, 2 for the flag, 4 for a full rebind) and request a rebind.
 * executeBindings derives enabled, selected and visibility values and writes them to the views:
 * the model drives the filter buttons and tab bar, and the flag drives the bottom container and
 * search field. The search layout is hidden only on a full rebind.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;
import com.garnofen.view.SelectableImageButton;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

public class ActivityProgramFilterBindingImpl extends ActivityProgramFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The search button view has an id but no bound values, so this table gives it binding
        // slot 14.
        sViewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.search_button, 14);
    }

    public ActivityProgramFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, 0 to 14; slot 0 is the root ConstraintLayout, handed to the base class as
        // filterContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityProgramFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TabLayout) bindings[3]
                , (SelectableImageButton) bindings[6]
                , (TextView) bindings[12]
                , (ImageView) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (SelectableImageButton) bindings[2]
                , (LinearLayout) bindings[1]
                , (SelectableImageButton) bindings[9]
                , (SelectableImageButton) bindings[4]
                , (SelectableImageButton) bindings[7]
                , (SelectableImageButton) bindings[8]
                , (SelectableImageButton) bindings[14]
                , (ConstraintLayout) bindings[10]
                , (EditText) bindings[11]
                , (SelectableImageButton) bindings[5]
        );
        // Removes binding tags from the mapped views; the view in slot 14 has none to clear.
        this.branchTab.setTag(null);
        this.liveFilter.setTag(null);
        this.filterTitleText.setTag(null);
        this.filterIcon.setTag(null);
        this.filterContainer.setTag(null);
        this.leagueDateFilter.setTag(null);
        this.searchLayout.setTag(null);
        this.favoriteFilter.setTag(null);
        this.singleMatch.setTag(null);
        this.broadcastFilter.setTag(null);
        this.percentageFilter.setTag(null);
        this.bottomContainer.setTag(null);
        this.searchView.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, including right after construction, because invalidateAll
     * sets bit 4.
     */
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
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit: with 4 set, both the model mask (5) and the flag mask (6) match,
            // and the search layout is hidden.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 sets the filter model and id 9 the show-filters flag; any other id leaves this
        // binding unchanged and returns false.
        if (12 == variableId) {
            setFilterModel((FilterServiceModel) variable);
        } else if (9 == variableId) {
            setShowFilters((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterModel(FilterServiceModel FilterModel) {
        this.mFilterModel = FilterModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Notifies with the same id that setVariable uses for this variable.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setShowFilters(Boolean ShowFilters) {
        this.mShowFilters = ShowFilters;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a setter called during this pass marks
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterServiceModel filterModel = mFilterModel;
        Boolean showFilters = mShowFilters;
        boolean liveFilterEnabled = false;
        boolean liveFilterSelected = false;
        boolean sportFilterEnabled = false;
        boolean sportFilterSelected = false;
        // Filter names map to views in the write-out below: One is favoriteFilter, Two is
        // singleMatch, Three is broadcastFilter, Four is percentageFilter, sport is
        // leagueDateFilter and search is searchButton.
        boolean filterOneEnabled = false;
        boolean filterOneSelected = false;
        boolean filterTwoEnabled = false;
        boolean filterTwoSelected = false;
        boolean filterThreeEnabled = false;
        boolean filterThreeSelected = false;
        boolean filterFourEnabled = false;
        boolean filterFourSelected = false;
        boolean searchEnabled = false;
        boolean searchSelected = false;
        int tabLayoutVisibility = 0;
        int filterButtonsVisibility = 0;
        int filterTitleTextVisibility = 0;
        int filterIconVisibility = 0;

        // Runs when the model changed or on a full rebind; a change to showFilters alone skips
        // every view derived from the model.
        if ((dirtyFlags & 5) != 0) {
            EventType eventType = null;
            String filterIconText = null;
            String filterTitle = null;

            // A null model leaves every enabled and selected value false and the event type null.
            // The filter model has no title or icon text, so both stay hidden.
            if(filterModel != null) {
                filterTwoSelected = filterModel.getSingleMatchOnly();
                filterThreeSelected = filterModel.getNsnOnly();
                eventType = filterModel.getCurrentGroupType();
                // Selected when either list is non-empty; these getters and getSearchText must
                // return non-null values, since isEmpty is called on them directly.
                sportFilterSelected = !filterModel.getLeagueCodes().isEmpty() || !filterModel.getDateFilters().isEmpty();
                searchSelected = !filterModel.getSearchText().isEmpty();
                filterTwoEnabled = true;
                liveFilterEnabled = true;
                filterIconText = "";
                // The live filter shows as selected when the model is not showing all.
                liveFilterSelected = !filterModel.getShowAll();
                filterOneSelected = filterModel.getFavoriteOnly();
                sportFilterEnabled = true;
                // percentageFilter is enabled by isLiveActive and selected by getLiveEnabled, and
                // favoriteFilter is enabled by isFavoritesActive; every other button is always
                // enabled once a model exists.
                filterFourEnabled = filterModel.isLiveActive();
                filterTitle = "";
                searchEnabled = true;
                filterOneEnabled = filterModel.isFavoritesActive();
                filterThreeEnabled = true;
                filterFourSelected = filterModel.getLiveEnabled();
            }
            // With a null model the event type is null, so isLive is false and the non-live
            // visibilities apply.
            boolean isLive = eventType == EventType.LIVE;
            if((dirtyFlags & 5) != 0) {
                if(isLive) {
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 16384L;
                }
                else {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 8192L;
                }
            }

                // a null text counts as not empty
                boolean filterIconTextEmpty = filterIconText != null ? filterIconText.isEmpty() : false;
                boolean filterTitleEmpty = filterTitle != null ? filterTitle.isEmpty() : false;
                // read eventType == EventType.LIVE ? View.GONE : View.VISIBLE
                filterButtonsVisibility = ((isLive) ? (View.GONE) : (View.VISIBLE));
                // read eventType == EventType.LIVE ? View.VISIBLE : View.GONE
                tabLayoutVisibility = ((isLive) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 5) != 0) {
                if(!filterIconTextEmpty) {
                        dirtyFlags |= 64L;
                }
                else {
                        dirtyFlags |= 32L;
                }
            }
            if((dirtyFlags & 5) != 0) {
                if(!filterTitleEmpty) {
                        dirtyFlags |= 16L;
                }
                else {
                        dirtyFlags |= 8L;
                }
            }

                // Traced: a model sets both texts to "", so the title and icon are GONE; a null
                // model leaves them null, which counts as not empty, so both are VISIBLE.
                filterTitleTextVisibility = ((!filterTitleEmpty) ? (View.VISIBLE) : (View.GONE));
                filterIconVisibility = ((!filterIconTextEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        int showFiltersViewVISIBLEViewINVISIBLE = 0;

        // INVISIBLE rather than GONE keeps the hidden bottom container and search field in their
        // layout space; a null flag gives INVISIBLE.
        if ((dirtyFlags & 6) != 0) {

                // null is read as false
                boolean showFiltersBoolean = ViewDataBinding.safeUnbox(showFilters);
            if((dirtyFlags & 6) != 0) {
                if(showFiltersBoolean) {
                        dirtyFlags |= 256L;
                }
                else {
                        dirtyFlags |= 128L;
                }
            }

                // read showFilters ? View.VISIBLE : View.INVISIBLE
                showFiltersViewVISIBLEViewINVISIBLE = ((showFiltersBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 4) != 0) {
                dirtyFlags |= 4096L;
        }
        // Writes only the values derived from the model, so a pass for the flag alone leaves the
        // buttons as they were.
        if ((dirtyFlags & 5) != 0) {

            this.branchTab.setVisibility(tabLayoutVisibility);
            this.liveFilter.setEnabled(liveFilterEnabled);
            this.liveFilter.setVisibility(filterButtonsVisibility);
            this.liveFilter.setSelected(liveFilterSelected);
            this.filterTitleText.setVisibility(filterTitleTextVisibility);
            this.filterIcon.setVisibility(filterIconVisibility);
            this.leagueDateFilter.setEnabled(sportFilterEnabled);
            this.leagueDateFilter.setSelected(sportFilterSelected);
            this.favoriteFilter.setEnabled(filterOneEnabled);
            this.favoriteFilter.setVisibility(filterButtonsVisibility);
            this.favoriteFilter.setSelected(filterOneSelected);
            this.singleMatch.setEnabled(filterTwoEnabled);
            this.singleMatch.setVisibility(filterButtonsVisibility);
            this.singleMatch.setSelected(filterTwoSelected);
            this.broadcastFilter.setEnabled(filterThreeEnabled);
            this.broadcastFilter.setVisibility(filterButtonsVisibility);
            this.broadcastFilter.setSelected(filterThreeSelected);
            this.percentageFilter.setEnabled(filterFourEnabled);
            this.percentageFilter.setVisibility(filterButtonsVisibility);
            this.percentageFilter.setSelected(filterFourSelected);
            this.searchButton.setEnabled(searchEnabled);
            this.searchButton.setVisibility(filterButtonsVisibility);
            this.searchButton.setSelected(searchSelected);
        }
        if ((dirtyFlags & 4) != 0) {

            // Applied only on a full rebind, so code that shows the search layout later is not
            // undone by model or flag changes.
            this.searchLayout.setVisibility(View.GONE);
        }
        if ((dirtyFlags & 6) != 0) {

            // Both views share the one visibility value computed from showFilters.
            this.bottomContainer.setVisibility(showFiltersViewVISIBLEViewINVISIBLE);
            this.searchView.setVisibility(showFiltersViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
