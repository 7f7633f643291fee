/*
 * Declares two no-argument callbacks, one for the home tab being reselected and one for it being
 * refreshed.
 */
package com.garnofen.ui.tabstack.home.interfaces;

public interface HomePageListener {
    void onHomeReselected();

    void onHomeRefresh();
}
