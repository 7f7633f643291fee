/*
 * Base for the shared ticket detail binding: it exposes no views or variables and only forwards
 * its arguments to ViewDataBinding.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSharedTicketDetailBinding extends ViewDataBinding {

    protected FragmentSharedTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
