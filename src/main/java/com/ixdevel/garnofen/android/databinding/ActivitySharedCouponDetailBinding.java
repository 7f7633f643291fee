/*
 * Declares the binding type for the shared coupon detail layout, holding its four exposed views
 * and a SharedCouponViewModel variable that concrete subclasses apply through setViewModel. The
 * static inflate methods create the concrete binding from a LayoutInflater.
 */
package com.ixdevel.garnofen.android.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponViewModel;

public abstract class ActivitySharedCouponDetailBinding extends ViewDataBinding {
    // views
    public final android.widget.LinearLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout footerLayout;
    public final android.view.View dividerView;

    // variables
    protected SharedCouponViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable fields a subclass may register;
     * the views are stored as given.
     */
    protected ActivitySharedCouponDetailBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout footerLayout
        , android.view.View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
    }
    public abstract void setViewModel(com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponViewModel viewModel);

    public static ActivitySharedCouponDetailBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates with the default binding component taken from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySharedCouponDetailBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself; the result is cast to this type.
        return ((ActivitySharedCouponDetailBinding)ViewDataBinding.inflateInternal(inflater, com.ixdevel.garnofen.android.store.R.layout.activity_shared_coupon_detail, null, false, bindingComponent));
    }
}
