/*
 * Abstract binding for the dialog_coupon_play_status layout: it exposes fifteen non-null view
 * references and a bindable CouponPlayStatusViewModel field, leaving setViewModel to a subclass.
 * The static inflate methods inflate that layout through ViewDataBinding.inflateInternal and cast
 * the returned binding to this type. The subclass in the document maps the views from the inflated
 * tree and passes them in to the protected constructor, which stores each one in the field of the
 * same name.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.store.R;

public abstract class DialogCouponPlayStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView titleText;
    /**
     * Typed as HelveticaTextView rather than TextView, so callers reach that view's own methods
     * without a cast.
     */
    @NonNull
    public final com.garnofen.view.HelveticaTextView messageText;
    @NonNull
    public final Button okButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView statusImage;
    /**
     * Typed as OddSettingsView so callers can use that view's own API directly.
     */
    @NonNull
    public final com.garnofen.view.coupon.OddSettingsView oddSettingsView;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final TextView footerText;
    /**
     * Written by the subclass's setViewModel and read once per pass in executeBindings; it may be
     * null, in which case the bound views fall back to null text and visibility 0.
     */
    @Bindable
    protected com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel mViewModel;

    /**
     * Parameters are positional and many share a type (eight TextView-typed, four Button), so
     * swapped arguments would compile yet bind the wrong views; _localFieldCount is the number of
     * observable fields the base tracks.
     */
    protected DialogCouponPlayStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hintText
        , TextView titleText
        , com.garnofen.view.HelveticaTextView messageText
        , Button okButton
        , Button cancelButton
        , TextView detailText
        , TextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout dialogLayout
        , View dividerView
        , ImageView statusImage
        , com.garnofen.view.coupon.OddSettingsView oddSettingsView
        , Button retryButton
        , android.widget.ScrollView scrollView
        , android.widget.FrameLayout contentFrame
        , TextView footerText
    ) {
        // The base constructor must run first; it records the binding component and root before
        // the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.hintText = hintText;
        this.titleText = titleText;
        this.messageText = messageText;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.dialogLayout = dialogLayout;
        this.dividerView = dividerView;
        this.statusImage = statusImage;
        this.oddSettingsView = oddSettingsView;
        this.retryButton = retryButton;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
    }
    /**
     * The implementation in the document stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel viewModel);

    @NonNull
    public static DialogCouponPlayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCouponPlayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; the cast holds because
        // this is the layout the binding class belongs to.
        return (DialogCouponPlayStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_coupon_play_status, root, attachToRoot, bindingComponent);
    }
}
