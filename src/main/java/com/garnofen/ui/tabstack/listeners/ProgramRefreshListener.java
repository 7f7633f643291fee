package com.garnofen.ui.tabstack.listeners;

import com.garnofen.ui.tabstack.base.BaseTabFragment;

/**
 * A program screen that reloads its data on request and reports back to the given listener.
 */
public interface ProgramRefreshListener {
    void onRefreshRequested(BaseTabFragment.RefreshListener listener);

    void onRefreshCompleted();
}
