/*
 * Holds typed references to the tracker screen's views: a web view, an empty-state text, a
 * statistics row with its text, and the root ConstraintLayout.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnofen.view.LollipopFixedWebView;

public abstract class FragmentLiveBetTrackerBinding extends ViewDataBinding {

    public final LinearLayout liveStatisticsLayout;
    public final TextView liveStatisticsText;
    public final TextView trackerEmptyText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final LollipopFixedWebView trackerWebView;

    /**
     * Subclasses pass in the views already found in the inflated layout. The fields are final, so
     * each reference stays fixed for the life of the binding.
     */
    protected FragmentLiveBetTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout liveStatisticsLayout
        , TextView liveStatisticsText
        , TextView trackerEmptyText
        , ConstraintLayout rootLayout
        , LollipopFixedWebView trackerWebView
        ) {
        // The base class sizes its local-field observer list from the count passed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.liveStatisticsLayout = liveStatisticsLayout;
        this.liveStatisticsText = liveStatisticsText;
        this.trackerEmptyText = trackerEmptyText;
        this.rootLayout = rootLayout;
        this.trackerWebView = trackerWebView;
    }




}
