/*
 * Declares the center of a live-bet scoreboard: five views, four bindable values (center text,
 * match, subtitle and live flag) and abstract setters that the concrete binding implements.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;

public abstract class LayoutLiveBetScoreBoardCenterBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView statusTextView;

  public final AppCompatTextView titleTextView;

  public final TextView subtitleTextView;

  public final TextView scoreTextView;

  /**
   * These hold the values last stored by the concrete setters; only the live flag has a getter
   * here.
   */
  protected String mCenterText;

  protected LiveScoreMatch mMatch;

  protected String mSubtitleText;

  protected Boolean mShowLiveFlag;

  protected LayoutLiveBetScoreBoardCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, TextView statusTextView,
      AppCompatTextView titleTextView, TextView subtitleTextView, TextView scoreTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.scoreTextView = scoreTextView;
  }

  public abstract void setCenterText(String centerText);

  public abstract void setMatch(LiveScoreMatch match);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setShowLiveFlag(Boolean showLiveFlag);

  /**
   * This can return null, because the field stays null until a live flag is set.
   */
  public Boolean getShowLiveFlag() {
    return mShowLiveFlag;
  }

  /**
   * The home team's name is the center text of the title view.
   */
  public void setHomeTeamName(String homeTeamName) {
    // This only delegates, so it has the same dirty bit, notification and rebind as setCenterText
    // in the concrete binding.
    setCenterText(homeTeamName);
  }

  /**
   * The away team's name is the subtitle.
   */
  public void setAwayTeamName(String awayTeamName) {
    // The away name and the subtitle variable are one and the same value.
    setSubtitleText(awayTeamName);
  }
}
