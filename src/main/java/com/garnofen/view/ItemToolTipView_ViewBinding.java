/*
 * Connects ItemToolTipView to its layout: it finds the content view as a TextView, stores it in
 * tvContent, and clears it again on unbind.
 */
package com.garnofen.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevel.garnofen.android.store.R;

public class ItemToolTipView_ViewBinding implements Unbinder {
    private ItemToolTipView target;

    public ItemToolTipView_ViewBinding(ItemToolTipView target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemToolTipView target = this.target;
        // A second unbind throws instead of doing nothing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
