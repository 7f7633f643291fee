/*
 * Abstract data binding base for a basket coupon fragment layout, holding final, non-null
 * references to that layout's views so code can reach them without lookups by id. It declares no
 * bindable variable and no static inflate method; instances come only from a subclass calling the
 * protected constructor, which stores each view argument in the field of the same name. The fields
 * are set once during construction and cannot be reassigned afterwards.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.ui.tabstack.basketcoupon.views.MultiplyEditText;
import com.garnofen.view.OswaldTextView;

/**
 * Abstract with a protected constructor, so only a subclass that supplies every view can create an
 * instance.
 */
public abstract class FragmentBasketCouponVBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * titleText and subtitleText are typed as AppCompatTextView, unlike the other labels, so
     * AppCompat-specific methods are reachable on these two without a cast.
     */
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * firstRadioButton and secondRadioButton are exposed separately from radioGroup, so callers
     * can check or set either button directly.
     */
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final ImageButton removeButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final RelativeLayout summaryLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout couponLayout;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView oddText;
    /**
     * Typed as MultiplyEditText from the basket coupon views package, so its own methods are
     * usable without a cast.
     */
    @NonNull
    public final MultiplyEditText multiplyEditText;
    @NonNull
    public final Button playButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button bonusButton;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * The RecyclerView is exposed as is; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView stakeText;
    @NonNull
    public final TextView winText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final Button sendButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView oddsText;
    /**
     * Typed as OswaldTextView instead of TextView, so that view's own methods are reachable
     * directly.
     */
    @NonNull
    public final OswaldTextView totalOddsText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final View dividerView;

    /**
     * Every argument is positional and many share a type, such as the TextView, Button and
     * LinearLayout groups, so a subclass that swaps two of them still compiles but binds the wrong
     * views; _localFieldCount is the number of observable fields the base class tracks.
     */
    protected FragmentBasketCouponVBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , RadioButton firstRadioButton
        , ImageButton deleteButton
        , ImageButton addButton
        , ImageButton removeButton
        , RadioButton secondRadioButton
        , RelativeLayout summaryLayout
        , TextView amountText
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , ImageButton closeButton
        , androidx.constraintlayout.widget.ConstraintLayout couponLayout
        , TextView totalText
        , TextView oddText
        , MultiplyEditText multiplyEditText
        , Button playButton
        , LinearLayout buttonLayout
        , LinearLayout optionsLayout
        , LinearLayout bottomBar
        , TextView balanceText
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , Button confirmButton
        , Button cancelButton
        , TextView statusText
        , Button bonusButton
        , RadioGroup radioGroup
        , RecyclerView recyclerView
        , View separatorView
        , TextView stakeText
        , TextView winText
        , TextView taxText
        , Button sendButton
        , TextView countText
        , TextView oddsText
        , OswaldTextView totalOddsText
        , TextView feeText
        , LinearLayout infoLayout
        , TextView dateText
        , TextView timeText
        , LinearLayout footerLayout
        , LinearLayout listLayout
        , View dividerView
    ) {
        // The base constructor must run first; it records the binding component and root view
        // before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are annotated NonNull but the constructor checks nothing, so a subclass must pass
        // a real view for each parameter.
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstRadioButton = firstRadioButton;
        this.deleteButton = deleteButton;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.secondRadioButton = secondRadioButton;
        this.summaryLayout = summaryLayout;
        this.amountText = amountText;
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.couponLayout = couponLayout;
        this.totalText = totalText;
        this.oddText = oddText;
        this.multiplyEditText = multiplyEditText;
        this.playButton = playButton;
        this.buttonLayout = buttonLayout;
        this.optionsLayout = optionsLayout;
        this.bottomBar = bottomBar;
        this.balanceText = balanceText;
        this.headerLayout = headerLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.statusText = statusText;
        this.bonusButton = bonusButton;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
        this.stakeText = stakeText;
        this.winText = winText;
        this.taxText = taxText;
        this.sendButton = sendButton;
        this.countText = countText;
        this.oddsText = oddsText;
        this.totalOddsText = totalOddsText;
        this.feeText = feeText;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
        // Last assignment; the constructor ends with every final field set exactly once.
        this.dividerView = dividerView;
    }
}
