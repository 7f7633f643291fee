/*
 * Holds typed references to the views of the live bet fragment layout so that fragment code can
 * reach them without looking up view IDs. A caller obtains an instance through one of the static
 * inflate methods, which inflate R.layout.live_bet_fragment and return the binding attached to
 * that view tree. The constructor stores every view reference once, and those references never
 * change afterwards. It also links five nested layout bindings to this one. The view model is
 * supplied separately through setViewModel, which a concrete subclass implements.
 */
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
 * Abstract because setViewModel has no body here; the instance returned by inflate is always a
 * concrete subclass.
 */
public abstract class LiveBetFragmentBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TabLayout bottomFragmentTab;

  @NonNull
  public final AppCompatRadioButton broadcastView;

  @NonNull
  public final AppCompatCheckBox cbInfo;

  @NonNull
  public final AppCompatImageView closeInfo;

  @NonNull
  public final TabItem comments;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Starts unset and is written only through the subclass's setViewModel, so code reading it
   * directly must expect null until that call has been made.
   */
  protected LiveBetViewModel viewModel;

  /**
   * Unlike the plain view fields, this field and the four other fields typed as bindings hold the
   * binding object of an included layout, not a View; reach its own fields to get at its views.
   */
  @NonNull
  public final FragmentLiveBetScoreBoardEsportBinding esportHelp;

  @NonNull
  public final LayoutLiveBetScoreBoardCenterTimeBinding vgLiveBetScoreBoardContainer;

  @NonNull
  public final ConstraintLayout scoreBoardLayout;

  @NonNull
  public final LinearLayout leftLinearLayout;

  @NonNull
  public final LinearLayout rightLinearLayout;

  @NonNull
  public final RadioGroup liveBetTopNavigationMenuContainer;

  @NonNull
  public final AppCompatRadioButton liveBetTopNavigationMenuScoreBoard;

  @NonNull
  public final AppCompatRadioButton liveBetTopNavigationMenuStatistics;

  @NonNull
  public final AppCompatRadioButton liveBetTopNavigationMenuTracker;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout flEsportStatus;

  @NonNull
  public final LinearLayout marketLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TabItem rate;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TabItem statistic;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView leftScoreText;

  @NonNull
  public final TextView rightScoreText;

  @NonNull
  public final TextView tvScoreBoardEmpty;

  @NonNull
  public final AppCompatTextView txtInfo;

  @NonNull
  public final LayoutLiveBetScoreBoardCenterBlueBgBinding centerBlueBgBinding;

  @NonNull
  public final LayoutLiveBetScoreBoardTopBinding scoreBoardTopBinding;

  @NonNull
  public final LayoutLiveBetScoreBoardCenterBinding vgLiveScoreRoot;

  /**
   * Typed as the app's WebView subclass, so WebView calls such as loading a page are made on this
   * field rather than on a view found by ID.
   */
  @NonNull
  public final LollipopFixedWebView wvLiveBetScoreBoard;

  /**
   * Each parameter is stored in the public field of the same name, so a subclass must pass the
   * views in exactly this order for the fields to line up.
   */
  protected LiveBetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, AppCompatImageView backBtn, TabLayout bottomFragmentTab,
      AppCompatRadioButton broadcastView, AppCompatCheckBox cbInfo,
      AppCompatImageView closeInfo, TabItem comments, ConstraintLayout headerLayout,
      FragmentLiveBetScoreBoardEsportBinding esportHelp,
      LayoutLiveBetScoreBoardCenterTimeBinding vgLiveBetScoreBoardContainer,
      ConstraintLayout scoreBoardLayout, LinearLayout leftLinearLayout,
      LinearLayout rightLinearLayout, RadioGroup liveBetTopNavigationMenuContainer,
      AppCompatRadioButton liveBetTopNavigationMenuScoreBoard,
      AppCompatRadioButton liveBetTopNavigationMenuStatistics,
      AppCompatRadioButton liveBetTopNavigationMenuTracker,
      ConstraintLayout contentLayout, LinearLayout flEsportStatus, LinearLayout marketLayout,
      LinearLayout summaryLayout, TabItem rate, RelativeLayout rlInfo,
      TabItem statistic, ConstraintLayout toolbar, TextView textView,
      TextView leftScoreText, TextView rightScoreText, TextView tvScoreBoardEmpty,
      AppCompatTextView txtInfo, LayoutLiveBetScoreBoardCenterBlueBgBinding centerBlueBgBinding,
       LayoutLiveBetScoreBoardTopBinding scoreBoardTopBinding,
      LayoutLiveBetScoreBoardCenterBinding vgLiveScoreRoot, LollipopFixedWebView wvLiveBetScoreBoard) {
    // _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.backBtn = backBtn;
    this.bottomFragmentTab = bottomFragmentTab;
    this.broadcastView = broadcastView;
    this.cbInfo = cbInfo;
    this.closeInfo = closeInfo;
    this.comments = comments;
    this.headerLayout = headerLayout;
    this.esportHelp = esportHelp;
    // Registers the included binding with this one as its containing binding, so it runs its
    // pending bindings together with this binding instead of on its own.
    setContainedBinding(this.esportHelp);
    this.vgLiveBetScoreBoardContainer = vgLiveBetScoreBoardContainer;
    setContainedBinding(this.vgLiveBetScoreBoardContainer);
    this.scoreBoardLayout = scoreBoardLayout;
    this.leftLinearLayout = leftLinearLayout;
    this.rightLinearLayout = rightLinearLayout;
    this.liveBetTopNavigationMenuContainer = liveBetTopNavigationMenuContainer;
    this.liveBetTopNavigationMenuScoreBoard = liveBetTopNavigationMenuScoreBoard;
    this.liveBetTopNavigationMenuStatistics = liveBetTopNavigationMenuStatistics;
    this.liveBetTopNavigationMenuTracker = liveBetTopNavigationMenuTracker;
    this.contentLayout = contentLayout;
    this.flEsportStatus = flEsportStatus;
    this.marketLayout = marketLayout;
    this.summaryLayout = summaryLayout;
    this.rate = rate;
    this.rlInfo = rlInfo;
    this.statistic = statistic;
    this.toolbar = toolbar;
    this.textView = textView;
    this.leftScoreText = leftScoreText;
    this.rightScoreText = rightScoreText;
    this.tvScoreBoardEmpty = tvScoreBoardEmpty;
    this.txtInfo = txtInfo;
    // Each of the three remaining nested bindings is stored and then registered in turn. Any new
    // included-layout field needs the same setContainedBinding call after it is assigned.
    this.centerBlueBgBinding = centerBlueBgBinding;
    setContainedBinding(this.centerBlueBgBinding);
    this.scoreBoardTopBinding = scoreBoardTopBinding;
    setContainedBinding(this.scoreBoardTopBinding);
    this.vgLiveScoreRoot = vgLiveScoreRoot;
    setContainedBinding(this.vgLiveScoreRoot);
    this.wvLiveBetScoreBoard = wvLiveBetScoreBoard;
  }

  /**
   * Accepts null, which clears the model the layout expressions read from.
   */
  public abstract void setViewModel(@Nullable LiveBetViewModel viewModel);

  /**
   * Inflates the layout with the app's default binding component. When attachToRoot is true the
   * new view is added to root. When it is false, root is only used to supply layout parameters.
   */
  @NonNull
  public static LiveBetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveBetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout ID through DataBindingUtil and casts the result.
    // It therefore only works while live_bet_fragment is a data binding layout whose binding class
    // is this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_bet_fragment, root, attachToRoot, component);
  }
}
