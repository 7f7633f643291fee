/*
 * Declares the e-sport statistics binding: the timeline web view, the no-statistics text and the
 * detailed-statistics link, exposed as public views, plus the LiveBetViewModel that a subclass
 * stores through setViewModel.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.view.LollipopFixedWebView;

/**
 * E-sport statistics page: the timeline web view, the text shown when there is no timeline and
 * the link to the detailed statistics.
 */
public abstract class FragmentLiveBetStatisticsEsportScoreBoardBinding extends ViewDataBinding {
    public final TextView detailedStatisticsText;
    public final TextView noStatisticsText;
    /**
     * Filled by the subclass constructor from binding slot 2.
     */
    public final LollipopFixedWebView timelineWebView;

    protected LiveBetViewModel mViewModel;

    /**
     * The views arrive already cast by the subclass, which reads them from its binding slots.
     */
    protected FragmentLiveBetStatisticsEsportScoreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView detailedStatisticsText
        , TextView noStatisticsText
        , LollipopFixedWebView timelineWebView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailedStatisticsText = detailedStatisticsText;
        this.noStatisticsText = noStatisticsText;
        this.timelineWebView = timelineWebView;
    }

    public abstract void setViewModel(LiveBetViewModel viewModel);
}
