package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The match time line of a scoreboard: one text view showing the match status text.
 */
public abstract class LayoutLiveBetScoreBoardCenterTimeBinding extends ViewDataBinding {
    public final TextView timeText;

    protected String mStatusText;

    protected LayoutLiveBetScoreBoardCenterTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }

    public abstract void setStatusText(String statusText);
}
