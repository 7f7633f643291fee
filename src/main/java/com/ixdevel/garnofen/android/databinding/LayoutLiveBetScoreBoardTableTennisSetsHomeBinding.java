/*
 * Declares the views of the home side of the table tennis set scoreboard and the view model slot;
 * a subclass supplies the views from the inflated layout and implements setViewModel.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public abstract class LayoutLiveBetScoreBoardTableTennisSetsHomeBinding extends ViewDataBinding {
  /**
   * Copies each supplied view into its final field; homeLine1 and homeLine2 are stored as
   * homeLineOne and homeLineTwo. Argument order matters, since the ten text parameters share one
   * type and a swapped pair would still compile.
   */
  protected LayoutLiveBetScoreBoardTableTennisSetsHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView homeScore, TextView lastSetHomeScore, TextView homeTitle,
      TextView set5Score, TextView set4Score, TextView set1Score, TextView set7Score,
      TextView set6Score, TextView set3Score, TextView set2Score, View homeBoard, View homeLine1,
      View homeLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeScore = homeScore;
    this.lastSetHomeScore = lastSetHomeScore;
    this.homeTitle = homeTitle;
    this.set5Score = set5Score;
    this.set4Score = set4Score;
    this.set1Score = set1Score;
    this.set7Score = set7Score;
    this.set6Score = set6Score;
    this.set3Score = set3Score;
    this.set2Score = set2Score;
    this.homeBoard = homeBoard;
    this.homeLineOne = homeLine1;
    this.homeLineTwo = homeLine2;
  }

  public final TextView homeScore;

  public final TextView lastSetHomeScore;

  public final TextView homeTitle;

  public final TextView set5Score;

  public final TextView set4Score;

  public final TextView set1Score;

  public final TextView set7Score;

  public final TextView set6Score;

  public final TextView set3Score;

  public final TextView set2Score;

  public final View homeBoard;

  public final View homeLineOne;

  public final View homeLineTwo;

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
