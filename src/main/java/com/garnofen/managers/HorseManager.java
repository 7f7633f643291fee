package com.garnofen.managers;

import com.garnofen.webapi.tjk.model.TjkRace;

/**
 * Hands the race picked on the horse-racing results screen to its detail screen.
 */
public class HorseManager {

    private static HorseManager instance;

    public TjkRace selectedRace;

    public static synchronized HorseManager getInstance() {
        if (instance == null) {
            instance = new HorseManager();
        }
        return instance;
    }
}
