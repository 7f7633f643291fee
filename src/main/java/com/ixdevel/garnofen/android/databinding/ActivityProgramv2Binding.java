/*
 * Declares the binding for the program screen. It has typed fields for the app bar, dividers,
 * navigation bar, title, page group spinner, refresh layout, tabs, retry button and view pager,
 * plus the nested binding of the filter panel. setViewModel is abstract, and mViewModel holds the
 * model for subclasses.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel;
import com.garnofen.view.NonScrollableViewPager;
import com.garnofen.view.ProgramNavigationBarV2;
import com.garnofen.view.StretchedTabLayout;

public abstract class ActivityProgramv2Binding extends ViewDataBinding   {

    public final AppBarLayout appBarLayout;
    public final ConstraintLayout contentLayout;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    public final View emptyView;
    /**
     * This is the included filter panel's binding, not a view; that binding's own filterContainer
     * field is the panel's root ConstraintLayout, a different object from this field.
     */
    public final ActivityProgramFilterBinding filterContainer;
    public final ImageView filterImage;
    public final ProgramNavigationBarV2 navigationBar;
    public final TextView titleText;
    public final AppCompatSpinner pageGroupSpinner;
    public final SwipeRefreshLayout refreshLayout;
    public final StretchedTabLayout tabs;
    public final Button retryButton;
    public final NonScrollableViewPager viewpager;
    /**
     * Not assigned in this constructor, so it stays null until setViewModel stores a model.
     */
    protected ProgramV2ViewModel mViewModel;

    /**
     * The local field count is passed straight to the base class, and each view is stored in the
     * order of the constructor's parameters.
     */
    protected ActivityProgramv2Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout contentLayout, View topDivider, View middleDivider, View bottomDivider, View emptyView, ActivityProgramFilterBinding filterContainer, ImageView filterImage, ProgramNavigationBarV2 navigationBar, TextView titleText, AppCompatSpinner pageGroupSpinner, SwipeRefreshLayout refreshLayout, StretchedTabLayout tabs, Button retryButton, NonScrollableViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.emptyView = emptyView;
        this.filterContainer = filterContainer;
        // Registers the nested binding as a child of this one, so its rebinds are coordinated
        // through this parent binding; it must follow the field assignment, since it passes the
        // field.
        setContainedBinding(this.filterContainer);
        this.filterImage = filterImage;
        this.navigationBar = navigationBar;
        this.titleText = titleText;
        this.pageGroupSpinner = pageGroupSpinner;
        this.refreshLayout = refreshLayout;
        this.tabs = tabs;
        this.retryButton = retryButton;
        this.viewpager = viewpager;
    }

    public abstract void setViewModel(ProgramV2ViewModel viewModel);
}
