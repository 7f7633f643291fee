package com.garnofen.ui.taboutside.atyarisi;

/**
 * Told by a race number button which race (1-based) the user picked.
 */
public interface OnGetRaceListener {
    void onRaceSelected(int raceNumber);
}
