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

/**
 * Binding for the program filter bar. It holds a filter model and a nullable Boolean that controls
 * the bottom area. Its views are fixed at construction and exposed for direct use.
 */
public abstract class ActivityProgramFilterBinding extends ViewDataBinding   {

    protected FilterServiceModel mFilterModel;
    protected Boolean mShowFilters;
    public final TabLayout tabLayout;
    public final SelectableImageButton liveFilterButton;
    public final TextView filterTitleText;
    public final ImageView filterIcon;
    public final ConstraintLayout filterContainer;
    public final SelectableImageButton sportFilterButton;
    public final LinearLayout searchLayout;
    public final SelectableImageButton filterButtonOne;
    public final SelectableImageButton filterButtonTwo;
    public final SelectableImageButton filterButtonThree;
    public final SelectableImageButton filterButtonFour;
    public final SelectableImageButton filterButtonFive;
    public final ConstraintLayout bottomContainer;
    public final EditText searchEditText;
    public final SelectableImageButton searchButton;

    protected ActivityProgramFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, SelectableImageButton liveFilterButton, TextView filterTitleText, ImageView filterIcon, ConstraintLayout filterContainer, SelectableImageButton sportFilterButton, LinearLayout searchLayout, SelectableImageButton filterButtonOne, SelectableImageButton filterButtonTwo, SelectableImageButton filterButtonThree, SelectableImageButton filterButtonFour, SelectableImageButton filterButtonFive, ConstraintLayout bottomContainer, EditText searchEditText, SelectableImageButton searchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.liveFilterButton = liveFilterButton;
        this.filterTitleText = filterTitleText;
        this.filterIcon = filterIcon;
        this.filterContainer = filterContainer;
        this.sportFilterButton = sportFilterButton;
        this.searchLayout = searchLayout;
        this.filterButtonOne = filterButtonOne;
        this.filterButtonTwo = filterButtonTwo;
        this.filterButtonThree = filterButtonThree;
        this.filterButtonFour = filterButtonFour;
        this.filterButtonFive = filterButtonFive;
        this.bottomContainer = bottomContainer;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
    }

    /**
     * The model supplies per-button enabled and selected states, the event type, a title and the
     * icon text.
     */
    public abstract void setFilterModel(FilterServiceModel filterModel);

    /**
     * A null value is accepted and read as false when bindings are applied.
     */
    public abstract void setShowFilters(Boolean showFilters);

    // Callers read these views under the names of their layout ids.
    public SelectableImageButton getFavoriteFilter() {
        return filterButtonOne;
    }

    public SelectableImageButton getLiveFilter() {
        return liveFilterButton;
    }

    public SelectableImageButton getSingleMatch() {
        return filterButtonTwo;
    }

    public SelectableImageButton getBroadcastFilter() {
        return filterButtonThree;
    }

    public SelectableImageButton getPercentageFilter() {
        return filterButtonFour;
    }

    public SelectableImageButton getLeagueDateFilter() {
        return sportFilterButton;
    }

    public TabLayout getBranchTab() {
        return tabLayout;
    }

    public EditText getSearchView() {
        return searchEditText;
    }

    public SelectableImageButton getPopularFilter() {
        return (SelectableImageButton) getRoot().findViewById(R.id.popular_filter);
    }

    public View getCancelButton() {
        return getRoot().findViewById(R.id.cancel_button);
    }

    public View getClearSearchButton() {
        return getRoot().findViewById(R.id.clear_search_button);
    }
}
