/*
 * Declares the blue-background variant of the scoreboard center: five text views and eight
 * bindable values (score, status text, match, view model, both team names, and the show-score and
 * expanded flags), each with an abstract setter.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;

public abstract class LayoutLiveBetScoreBoardCenterBlueBgBinding extends ViewDataBinding {
  public final TextView statusTextView;

  public final TextView tvLiveBetScoreBoardResult;

  public final TextView tvLiveBetScoreBoardTime;

  public final TextView tvLiveBetVsTitle;

  public final TextView tvLiveBetVsVersus;

  /**
   * These fields are protected and have no getters here, so only subclasses and code in this
   * package can read them.
   */
  protected String mScoreValue;

  protected String mStatusTextValue;

  protected LiveScoreMatch mMatchValue;

  protected Boolean mShowScore;

  protected LiveBetViewModel mViewModel;

  protected String mHomeTeamName;

  protected String mAwayTeamName;

  protected Boolean mExpanded;

  /**
   * The subclass supplies the five views it has already found in the layout, and they are stored
   * without any checks.
   */
  protected LayoutLiveBetScoreBoardCenterBlueBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView statusTextView, TextView tvLiveBetScoreBoardResult,
      TextView tvLiveBetScoreBoardTime, TextView tvLiveBetVsTitle, TextView tvLiveBetVsVersus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusTextView = statusTextView;
    this.tvLiveBetScoreBoardResult = tvLiveBetScoreBoardResult;
    this.tvLiveBetScoreBoardTime = tvLiveBetScoreBoardTime;
    this.tvLiveBetVsTitle = tvLiveBetVsTitle;
    this.tvLiveBetVsVersus = tvLiveBetVsVersus;
  }

  /**
   * All eight setters are abstract, so this class cannot bind any value on its own; a concrete
   * subclass has to store each value and bring about the view updates.
   */
  public abstract void setScoreValue(String scoreValue);

  public abstract void setStatusTextValue(String statusTextValue);

  public abstract void setMatchValue(LiveScoreMatch matchValue);

  public abstract void setShowScore(Boolean showScore);

  public abstract void setViewModel(LiveBetViewModel viewModel);

  public abstract void setHomeTeamName(String homeTeamName);

  public abstract void setAwayTeamName(String awayTeamName);

  public abstract void setExpanded(Boolean expanded);
}
