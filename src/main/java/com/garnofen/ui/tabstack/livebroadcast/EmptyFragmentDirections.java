package com.garnofen.ui.tabstack.livebroadcast;

import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.LiveBetTopNavigationDirections;

public class EmptyFragmentDirections {
    /**
     * Delegates to the top navigation graph's action toward EmptyFragment.
     */
    public static NavDirections emptyNavigation() {
        return LiveBetTopNavigationDirections.toEmptyFragment();
    }
}
