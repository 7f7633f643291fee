/*
 * Builds the navigation action that opens the live bet program fragment; the action carries no
 * arguments, only its action id.
 */
package com.ixdevel.garnofen.android;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.store.R;

@SuppressWarnings("unchecked")
public class LiveBetNavigationDirections {

  /**
   * @return {@link ActionOnlyNavDirections}
   */
  public static NavDirections toLiveBetProgramFragment() {
    return new ActionOnlyNavDirections(R.id.liveBetProgramFragmentAction);
  }
}
