/*
 * Declares the binding for the app update screen. It has typed fields for the screen's text views
 * and buttons, abstract setters for the view model and the update-required flag, and factory
 * methods that inflate the layout into a binding of this type.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.taboutside.maintance.AppUpdateViewModel;
import com.ixdevel.garnofen.android.store.R;

public abstract class ActivityAppUpdateBinding extends ViewDataBinding   {

    /**
     * Values last passed to the setters; the implementing subclass reads them when it rebinds.
     */
    protected Boolean mUpdateRequired;
    protected AppUpdateViewModel mViewModel;
    public final TextView appUpdateIconText;
    public final TextView cancelButton;
    public final Button laterButton;
    public final Button updateButton;
    public final TextView appUpdateInfoText;
    public final TextView updateTitleText;

    protected ActivityAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appUpdateIconText, TextView cancelButton, Button laterButton, Button updateButton, TextView appUpdateInfoText , TextView updateTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appUpdateIconText = appUpdateIconText;
        this.cancelButton = cancelButton;
        this.laterButton = laterButton;
        this.updateButton = updateButton;
        this.appUpdateInfoText = appUpdateInfoText;
        this.updateTitleText = updateTitleText;
    }

    public abstract void setViewModel(AppUpdateViewModel viewModel);

    public abstract void setUpdateRequired(Boolean updateRequired);

    /**
     * Uses the default binding component, then delegates to the two-argument overload.
     */
    public static ActivityAppUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityAppUpdateBinding inflate(LayoutInflater inflater,
                                                   Object component) {
        // Inflates with no parent and attachToParent false, so the returned binding's root is
        // detached and the caller must add it to a view hierarchy.
        return (ActivityAppUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_update, null, false, component);
    }
}
