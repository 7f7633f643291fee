/*
 * Declares the views of the away side of the table tennis set scoreboard and the view model slot;
 * a subclass supplies the views from the inflated layout and implements setViewModel.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public abstract class LayoutLiveBetScoreBoardTableTennisSetsAwayBinding extends ViewDataBinding {
  /**
   * Copies each supplied view into its final field; awayLine1 and awayLine2 are stored as
   * awayLineOne and awayLineTwo. Argument order matters, since the ten text parameters share one
   * type and a swapped pair would still compile.
   */
  protected LayoutLiveBetScoreBoardTableTennisSetsAwayBinding(Object _bindingComponent, View _root, int _localFieldCount, 
      TextView awayScore, TextView lastSetAwayScore, TextView awayTitle, TextView set5Score, 
      TextView set4Score, TextView set1Score, TextView set7Score, TextView set6Score, 
      TextView set3Score, TextView set2Score, View awayBoard, View awayLine1, View awayLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayScore = awayScore;
    this.lastSetAwayScore = lastSetAwayScore;
    this.awayTitle = awayTitle;
    this.set5Score = set5Score;
    this.set4Score = set4Score;
    this.set1Score = set1Score;
    this.set7Score = set7Score;
    this.set6Score = set6Score;
    this.set3Score = set3Score;
    this.set2Score = set2Score;
    this.awayBoard = awayBoard;
    this.awayLineOne = awayLine1;
    this.awayLineTwo = awayLine2;
  }

  public final TextView awayScore;

  public final TextView lastSetAwayScore;

  public final TextView awayTitle;

  public final TextView set5Score;

  public final TextView set4Score;

  public final TextView set1Score;

  public final TextView set7Score;

  public final TextView set6Score;

  public final TextView set3Score;

  public final TextView set2Score;

  public final View awayBoard;

  public final View awayLineOne;

  public final View awayLineTwo;

  /**
   * Written by the subclass's setViewModel and read there at bind time; it stays null until a
   * model is given.
   */
  protected LiveBetViewModel mViewModel;

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(LiveBetViewModel viewModel);
}
