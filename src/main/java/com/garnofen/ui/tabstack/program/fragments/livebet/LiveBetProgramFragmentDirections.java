/*
 * Supplies this fragment's navigation action by returning the live-bet graph's action to
 * LiveBetProgramFragment.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.LiveBetNavigationDirections;

public class LiveBetProgramFragmentDirections {
    public static NavDirections liveBetNavigation() {
        return LiveBetNavigationDirections.toLiveBetProgramFragment();
    }

}
