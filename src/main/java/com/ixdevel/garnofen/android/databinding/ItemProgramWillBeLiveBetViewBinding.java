/*
 * Base binding for a row that shows an upcoming live event. It exposes an icon and a status text,
 * holds the event and title variables set through abstract setters, and inflates
 * item_program_will_be_live_bet_view. The subclass decides which of the variables affect the
 * views.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.ixdevel.garnofen.android.store.R;

public abstract class ItemProgramWillBeLiveBetViewBinding extends ViewDataBinding {
    /**
     * The subclass reads this during executeBindings; null is allowed and handled there.
     */
    protected ProgramEventV2 event;
    protected String title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView statusText;

    protected ItemProgramWillBeLiveBetViewBinding(Object _bindingComponent, View _root, int _localFieldCount, final ImageView icon, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.statusText = statusText;
    }

    public abstract void setEvent(@Nullable ProgramEventV2 event);

    public abstract void setTitle(@Nullable String title);

    @NonNull
    public static ItemProgramWillBeLiveBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the other overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProgramWillBeLiveBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_program_will_be_live_bet_view, root, attachToRoot, component);
    }
}
