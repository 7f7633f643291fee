package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.view.LollipopFixedWebView;
import com.ixdevel.garnofen.android.store.R;

/**
 * Holds a final reference to each view and included binding in the live bet fragment layout. All
 * of them are non-null, so callers can use them without lookups or null checks.
 */
public abstract class LiveBetFragmentBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatCheckBox appCheckBox;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final TabItem firstTabItem;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Left unset by the constructor and not final; it stays null until setViewModel is called.
   */
  protected LiveBetViewModel viewModel;

  @NonNull
  public final FragmentLiveBetScoreBoardEsportBinding scoreBoardEsportBinding;

  @NonNull
  public final LayoutLiveBetScoreBoardCenterTimeBinding scoreBoardCenterTimeBinding;

  @NonNull
  public final ConstraintLayout scoreBoardLayout;

  @NonNull
  public final LinearLayout leftLinearLayout;

  @NonNull
  public final LinearLayout rightLinearLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  @NonNull
  public final AppCompatRadioButton thirdRadioButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout oddsLayout;

  @NonNull
  public final LinearLayout marketLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TabItem secondTabItem;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TabItem thirdTabItem;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView leftScoreText;

  @NonNull
  public final TextView rightScoreText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LayoutLiveBetScoreBoardCenterBlueBgBinding centerBlueBgBinding;

  @NonNull
  public final LayoutLiveBetScoreBoardTopBinding scoreBoardTopBinding;

  @NonNull
  public final LayoutLiveBetScoreBoardCenterBinding scoreBoardCenterBinding;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Every view is passed in already inflated and is only stored, never created or checked here.
   */
  protected LiveBetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, AppCompatImageView imageView, TabLayout tabLayout,
      AppCompatRadioButton radioButton, AppCompatCheckBox appCheckBox,
      AppCompatImageView secondImageView, TabItem firstTabItem, ConstraintLayout headerLayout,
      FragmentLiveBetScoreBoardEsportBinding scoreBoardEsportBinding,
      LayoutLiveBetScoreBoardCenterTimeBinding scoreBoardCenterTimeBinding,
      ConstraintLayout scoreBoardLayout, LinearLayout leftLinearLayout,
      LinearLayout rightLinearLayout, RadioGroup radioGroup, AppCompatRadioButton firstRadioButton,
      AppCompatRadioButton secondRadioButton, AppCompatRadioButton thirdRadioButton,
      ConstraintLayout contentLayout, LinearLayout oddsLayout, LinearLayout marketLayout,
      LinearLayout summaryLayout, TabItem secondTabItem, RelativeLayout relativeLayout,
      TabItem thirdTabItem, ConstraintLayout footerLayout, TextView textView,
      TextView leftScoreText, TextView rightScoreText, TextView statusText,
      AppCompatTextView labelText, LayoutLiveBetScoreBoardCenterBlueBgBinding centerBlueBgBinding,
       LayoutLiveBetScoreBoardTopBinding scoreBoardTopBinding,
      LayoutLiveBetScoreBoardCenterBinding scoreBoardCenterBinding, LollipopFixedWebView webView) {
    // The local field count sizes the set of observable fields this binding can watch, so it has
    // to match what the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.radioButton = radioButton;
    this.appCheckBox = appCheckBox;
    this.secondImageView = secondImageView;
    this.firstTabItem = firstTabItem;
    this.headerLayout = headerLayout;
    this.scoreBoardEsportBinding = scoreBoardEsportBinding;
    // Registering each included layout's binding as contained by this one lets its pending updates
    // run when this binding executes; the same call follows each of the five included bindings,
    // always after its field is assigned.
    setContainedBinding(this.scoreBoardEsportBinding);
    this.scoreBoardCenterTimeBinding = scoreBoardCenterTimeBinding;
    setContainedBinding(this.scoreBoardCenterTimeBinding);
    this.scoreBoardLayout = scoreBoardLayout;
    this.leftLinearLayout = leftLinearLayout;
    this.rightLinearLayout = rightLinearLayout;
    this.radioGroup = radioGroup;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.contentLayout = contentLayout;
    this.oddsLayout = oddsLayout;
    this.marketLayout = marketLayout;
    this.summaryLayout = summaryLayout;
    this.secondTabItem = secondTabItem;
    this.relativeLayout = relativeLayout;
    this.thirdTabItem = thirdTabItem;
    this.footerLayout = footerLayout;
    this.textView = textView;
    this.leftScoreText = leftScoreText;
    this.rightScoreText = rightScoreText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.centerBlueBgBinding = centerBlueBgBinding;
    setContainedBinding(this.centerBlueBgBinding);
    this.scoreBoardTopBinding = scoreBoardTopBinding;
    setContainedBinding(this.scoreBoardTopBinding);
    this.scoreBoardCenterBinding = scoreBoardCenterBinding;
    setContainedBinding(this.scoreBoardCenterBinding);
    this.webView = webView;
  }

  /**
   * Accepts null, so code reading viewModel must allow for it.
   */
  public abstract void setViewModel(@Nullable LiveBetViewModel viewModel);

  @NonNull
  public static LiveBetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveBetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.live_bet_fragment through the given binding component and returns it as
    // this type, so that layout must be bound to this class. With a null root, attachToRoot has no
    // effect and the views stay detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_bet_fragment, root, attachToRoot, component);
  }

    // Callers read these views under the names of their layout ids.
    public TabLayout getBottomFragmentTab() {
        return tabLayout;
    }

    public FragmentLiveBetScoreBoardEsportBinding getEsportHelp() {
        return scoreBoardEsportBinding;
    }

    public LinearLayout getFlEsportStatus() {
        return oddsLayout;
    }

    public RadioGroup getLiveBetTopNavigationMenuContainer() {
        return radioGroup;
    }

    public RelativeLayout getRlInfo() {
        return relativeLayout;
    }

    public TextView getTvScoreBoardEmpty() {
        return statusText;
    }

    public LayoutLiveBetScoreBoardCenterTimeBinding getVgLiveBetScoreBoardContainer() {
        return scoreBoardCenterTimeBinding;
    }

    public LayoutLiveBetScoreBoardCenterBinding getVgLiveScoreRoot() {
        return scoreBoardCenterBinding;
    }

    public LollipopFixedWebView getWvLiveBetScoreBoard() {
        return webView;
    }
}
