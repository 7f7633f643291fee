package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Container of the live bet screens; the layout binds no variable and exposes no view.
 */
public abstract class FragmentLiveBetContainerBinding extends ViewDataBinding {
    protected FragmentLiveBetContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
