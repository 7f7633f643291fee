/*
 * Base binding for a live-bet program row whose only exposed part is the included header binding,
 * which is registered with setContainedBinding as this row's child.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProgramLiveBetViewBinding extends ViewDataBinding {

    @NonNull
    public final ItemProgramLiveBetHeaderViewBinding matchNameLayout;

    protected ItemProgramLiveBetViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemProgramLiveBetHeaderViewBinding matchNameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.matchNameLayout = matchNameLayout;
        this.setContainedBinding(matchNameLayout);
    }

}
