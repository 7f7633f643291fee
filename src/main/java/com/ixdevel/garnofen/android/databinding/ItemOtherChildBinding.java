/*
 * Base binding for the item_other_child layout. It exposes the row's root LinearLayout, its date
 * and match-name texts, the odd-change button and the match grid as final fields. Callers create
 * it through the inflate methods, and the Impl subclass fills the fields from the mapped views.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.ixdevel.garnofen.android.store.R;

public abstract class ItemOtherChildBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView matchDate;

    @NonNull
    public final GridLayout matchLayout;

    @NonNull
    public final ImageButton oddChangeImage;

    @NonNull
    public final TextView titleMatchName;

    /**
     * Each field is set once here and never reassigned, and the local field count goes straight to
     * the base class.
     */
    protected ItemOtherChildBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot, TextView matchDate, GridLayout matchLayout, ImageButton oddChangeImage, TextView titleMatchName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.matchDate = matchDate;
        this.matchLayout = matchLayout;
        this.oddChangeImage = oddChangeImage;
        this.titleMatchName = titleMatchName;
    }

    @NonNull
    public static ItemOtherChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the other overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_other_child and returns its binding; with attachToRoot true the inflated
        // view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_other_child, root, attachToRoot, component);
    }
}
