package com.garnofen.ui.tabstack.program.fragments.livebet.scoreboard;

import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.LiveBetTopNavigationDirections;

public class LiveBetScoreBoardFragmentDirections {
  public static NavDirections scoreBoardNavigation() {
     // Delegates to the top navigation graph's action toward the score board.
     return LiveBetTopNavigationDirections.toLiveBetScoreBoardFragment();
  }
}
