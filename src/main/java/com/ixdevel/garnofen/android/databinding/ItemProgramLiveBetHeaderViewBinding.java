/*
 * Base binding for a live-bet program header. It exposes title, time, live and favorite controls,
 * a broadcast button, a content frame and an action row. It also holds two included header
 * bindings, one for the home team and one for the away team. The subclass supplies every view and
 * binding through this constructor.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProgramLiveBetHeaderViewBinding extends ViewDataBinding {

    /**
     * Has the same binding type as homeTeamLayout; only the field differs.
     */
    @NonNull
    public final LayoutProgramLiveBetHeaderBinding awayTeamLayout;

    @NonNull
    public final ImageButton broadcastView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LayoutProgramLiveBetHeaderBinding homeTeamLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckBox favoriteCheckBox;

    @NonNull
    public final TextView liveText;

    protected ItemProgramLiveBetHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutProgramLiveBetHeaderBinding awayTeamLayout, ImageButton broadcastView, FrameLayout contentFrame, LayoutProgramLiveBetHeaderBinding homeTeamLayout, TextView timeText, LinearLayout actionLayout, TextView titleText, CheckBox favoriteCheckBox, TextView liveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayTeamLayout = awayTeamLayout;
        // Marks this binding as the container of the included binding; the home binding is
        // registered the same way below.
        this.setContainedBinding(awayTeamLayout);
        this.broadcastView = broadcastView;
        this.contentFrame = contentFrame;
        this.homeTeamLayout = homeTeamLayout;
        this.setContainedBinding(homeTeamLayout);
        this.timeText = timeText;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.favoriteCheckBox = favoriteCheckBox;
        this.liveText = liveText;
    }
}
