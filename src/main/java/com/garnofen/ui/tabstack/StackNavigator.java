/*
 * Declares fragment navigation and loading-indicator calls, matching methods that the base
 * activities define.
 */
package com.garnofen.ui.tabstack;

import androidx.fragment.app.Fragment;

public interface StackNavigator {
    void navigateTo(Fragment fragment, boolean saveCurrentFragment);

    void hideLoading();

    void showLoading();

    void showLoadingMessage(int messageResId);
}
