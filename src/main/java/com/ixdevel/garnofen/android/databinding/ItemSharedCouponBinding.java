/*
 * Base binding for a shared coupon row. It exposes one coupon text view, holds the coupon variable
 * set through an abstract setter, and inflates item_shared_coupon.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.mpi.model.MpiMemberCoupon;
import com.ixdevel.garnofen.android.store.R;

public abstract class ItemSharedCouponBinding extends ViewDataBinding {
    /**
     * Assigned through setCoupon in the subclass.
     */
    protected MpiMemberCoupon coupon;

    @NonNull
    public final TextView couponText;

    protected ItemSharedCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView couponText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponText = couponText;
    }

    /**
     * Accepts null.
     */
    public abstract void setCoupon(@Nullable MpiMemberCoupon coupon);

    @NonNull
    public static ItemSharedCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharedCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_shared_coupon and returns its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_shared_coupon, root, attachToRoot, component);
    }
}
