package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The last event row of the handball scoreboard; the layout binds no variable.
 */
public abstract class LayoutLiveBetScoreBoardLastEventHandballBinding extends ViewDataBinding {
    protected LayoutLiveBetScoreBoardLastEventHandballBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
