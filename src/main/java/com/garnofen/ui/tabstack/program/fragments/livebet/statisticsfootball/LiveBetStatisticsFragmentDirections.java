/*
 * Gives the NavDirections for opening the live bet statistics screen by delegating to
 * LiveBetTopNavigationDirections.toLiveBetStatisticsFragment.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statisticsfootball;

import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.LiveBetTopNavigationDirections;

public class LiveBetStatisticsFragmentDirections {
  public static NavDirections getTopNavigationDirections() {
     return LiveBetTopNavigationDirections.toLiveBetStatisticsFragment();
  }
}
