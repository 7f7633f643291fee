/*
 * Base binding for the item_other_group layout. It exposes a root LinearLayout, a title text and
 * two image views, a flag and an arrow, as final fields, and it offers inflate methods for
 * item_other_group. The subclass must supply the views in the constructor's parameter order.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.store.R;

public abstract class ItemOtherGroupBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public final AppCompatImageView flagImage;
    public final AppCompatImageView arrow;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order starts with the arrow, then the root, the flag and the title; callers
     * must pass the views in this order.
     */
    protected ItemOtherGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatImageView arrow, LinearLayout rootLayout,
                                    AppCompatImageView flagImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.rootLayout = rootLayout;
        this.flagImage = flagImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemOtherGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the other overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // Inflates item_other_group and wraps the resulting views in its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_other_group,
                root, attachToRoot, component);
    }
}
