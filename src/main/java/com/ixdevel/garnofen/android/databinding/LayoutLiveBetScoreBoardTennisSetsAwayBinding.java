/*
 * Declares the abstract binding for the away row of a tennis live-bet score board. It keeps final
 * references to the row's team name, score, set and label text views, a divider, two line views
 * and the bound LiveBetViewModel. A subclass such as
 * LayoutLiveBetScoreBoardTennisSetsAwayBindingImpl locates the views and passes them through the
 * constructor. It also implements setViewModel, which stores the model and schedules a rebind.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public abstract class LayoutLiveBetScoreBoardTennisSetsAwayBinding extends ViewDataBinding {
  @NonNull
  public final View awayDivider;

  @NonNull
  public final TextView awayGameScore;

  @NonNull
  public final TextView awayLastSetScore;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView awaySet1;

  @NonNull
  public final TextView awaySet2;

  @NonNull
  public final TextView awaySet3;

  @NonNull
  public final TextView awaySet4;

  @NonNull
  public final TextView awaySet5;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView awayTieBreakScore;

  @NonNull
  public final TextView extraSetLabel;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @Bindable
  protected LiveBetViewModel mViewModel;

  /**
   * The parameters are not in field-declaration order and each one is assigned by name, so callers
   * must pass views in this parameter order. _localFieldCount tells ViewDataBinding how many
   * observed-field slots to keep.
   */
  protected LayoutLiveBetScoreBoardTennisSetsAwayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView awayScore, TextView extraSetLabel,
      TextView awayGameScore, TextView awayLastSetScore, TextView awayTeamName, TextView awaySet5,
      TextView awaySet4, TextView awaySet1, TextView awaySet3, TextView awaySet2,
      TextView awayTieBreakScore, View awayDivider, View lineOne, View lineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayDivider = awayDivider;
    this.awayGameScore = awayGameScore;
    this.awayLastSetScore = awayLastSetScore;
    this.awayScore = awayScore;
    this.awaySet1 = awaySet1;
    this.awaySet2 = awaySet2;
    this.awaySet3 = awaySet3;
    this.awaySet4 = awaySet4;
    this.awaySet5 = awaySet5;
    this.awayTeamName = awayTeamName;
    this.awayTieBreakScore = awayTieBreakScore;
    this.extraSetLabel = extraSetLabel;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
  }

  /**
   * Implementations must accept null, which leaves the row bound to no data.
   */
  public abstract void setViewModel(@Nullable LiveBetViewModel viewModel);
}
