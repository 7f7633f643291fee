/*
 * Declares the abstract binding for the home row of a tennis live-bet score board. It holds final
 * references to the team name, score, set and label text views, a divider, two line views and the
 * bound LiveBetViewModel. LayoutLiveBetScoreBoardTennisSetsHomeBindingImpl locates these views,
 * passes them to the constructor and implements setViewModel, which stores the model and triggers
 * a rebind.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public abstract class LayoutLiveBetScoreBoardTennisSetsHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView extraSetLabel;

  @NonNull
  public final View homeDivider;

  @NonNull
  public final TextView homeGameScore;

  @NonNull
  public final TextView homeLastSetScore;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeSet1;

  @NonNull
  public final TextView homeSet2;

  @NonNull
  public final TextView homeSet3;

  @NonNull
  public final TextView homeSet4;

  @NonNull
  public final TextView homeSet5;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView homeTieBreakScore;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @Bindable
  protected LiveBetViewModel mViewModel;

  /**
   * Each parameter is stored by name, but the parameter order differs from the field order, so
   * callers must follow this signature exactly. _localFieldCount is the number of observed-field
   * slots ViewDataBinding keeps.
   */
  protected LayoutLiveBetScoreBoardTennisSetsHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView homeScore, TextView extraSetLabel, TextView homeGameScore,
      TextView homeTeamName, TextView homeSet5, TextView homeSet4, TextView homeSet1,
      TextView homeSet3, TextView homeSet2, TextView homeTieBreakScore, TextView homeLastSetScore,
      View homeDivider, View lineOne, View lineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraSetLabel = extraSetLabel;
    this.homeDivider = homeDivider;
    this.homeGameScore = homeGameScore;
    this.homeLastSetScore = homeLastSetScore;
    this.homeScore = homeScore;
    this.homeSet1 = homeSet1;
    this.homeSet2 = homeSet2;
    this.homeSet3 = homeSet3;
    this.homeSet4 = homeSet4;
    this.homeSet5 = homeSet5;
    this.homeTeamName = homeTeamName;
    this.homeTieBreakScore = homeTieBreakScore;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
  }

  /**
   * Must accept null, which binds the row to no data.
   */
  public abstract void setViewModel(@Nullable LiveBetViewModel viewModel);
}
