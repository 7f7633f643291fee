package com.garnofen.ui.tabstack.program.fragments.livebet.tracker;

import com.ixdevel.garnofen.android.LiveBetTopNavigationDirections;

public class LiveBetTrackerFragmentDirections {
  public static LiveBetTopNavigationDirections.LiveBetTrackerFragmentAction trackerNavigation(
      String trackerUrl, String statisticsTrackerUrl, int eventTypeID) {
     // Delegates to the top navigation graph's action toward the tracker, with its arguments.
     return LiveBetTopNavigationDirections.toLiveBetTrackerFragment(trackerUrl, statisticsTrackerUrl, eventTypeID);
  }
}
