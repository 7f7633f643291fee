/*
 * Declares the binding for the program filter panel. It has typed fields for the tab bar, filter
 * buttons, search views and containers, plus abstract setters for a filter model and a
 * show-filters flag that a subclass implements. Three further views are looked up by id on each
 * call instead of being held as fields.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.store.R;

import com.google.android.material.tabs.TabLayout;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;
import com.garnofen.view.SelectableImageButton;

public abstract class ActivityProgramFilterBinding extends ViewDataBinding   {

    /**
     * Current filter model and show-filters flag as last set; the subclass reads them during a
     * rebind.
     */
    protected FilterServiceModel mFilterModel;
    protected Boolean mShowFilters;
    public final TabLayout branchTab;
    public final SelectableImageButton liveFilter;
    public final TextView filterTitleText;
    public final ImageView filterIcon;
    public final ConstraintLayout filterContainer;
    public final SelectableImageButton leagueDateFilter;
    public final LinearLayout searchLayout;
    public final SelectableImageButton favoriteFilter;
    public final SelectableImageButton singleMatch;
    public final SelectableImageButton broadcastFilter;
    public final SelectableImageButton percentageFilter;
    public final SelectableImageButton filterButtonFive;
    public final ConstraintLayout bottomContainer;
    public final EditText searchView;
    public final SelectableImageButton searchButton;

    /**
     * Stores each view once; the fields are final, so they always point at the views from the
     * inflated layout.
     */
    protected ActivityProgramFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout branchTab, SelectableImageButton liveFilter, TextView filterTitleText, ImageView filterIcon, ConstraintLayout filterContainer, SelectableImageButton leagueDateFilter, LinearLayout searchLayout, SelectableImageButton favoriteFilter, SelectableImageButton singleMatch, SelectableImageButton broadcastFilter, SelectableImageButton percentageFilter, SelectableImageButton filterButtonFive, ConstraintLayout bottomContainer, EditText searchView, SelectableImageButton searchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.branchTab = branchTab;
        this.liveFilter = liveFilter;
        this.filterTitleText = filterTitleText;
        this.filterIcon = filterIcon;
        this.filterContainer = filterContainer;
        this.leagueDateFilter = leagueDateFilter;
        this.searchLayout = searchLayout;
        this.favoriteFilter = favoriteFilter;
        this.singleMatch = singleMatch;
        this.broadcastFilter = broadcastFilter;
        this.percentageFilter = percentageFilter;
        this.filterButtonFive = filterButtonFive;
        this.bottomContainer = bottomContainer;
        this.searchView = searchView;
        this.searchButton = searchButton;
    }

    public abstract void setFilterModel(FilterServiceModel filterModel);

    public abstract void setShowFilters(Boolean showFilters);

    // Callers read these views under the names of their layout ids.
    public SelectableImageButton getPopularFilter() {
        // Searches the whole tree from the root on every call; the result is null when no view has
        // that id, and the cast throws if the view is not a SelectableImageButton.
        return (SelectableImageButton) getRoot().findViewById(R.id.popular_filter);
    }

    /**
     * Returned as a plain View, so callers can use only View methods without casting; the result
     * is null when the id is absent.
     */
    public View getCancelButton() {
        return getRoot().findViewById(R.id.cancel_button);
    }

    /**
     * Same lookup as the cancel button, repeated on each call with nothing cached.
     */
    public View getClearSearchButton() {
        return getRoot().findViewById(R.id.clear_search_button);
    }
}
