package com.garnofen.ui.tabstack.program.model;

/**
 * What a name entry of the bulletin extras renames: the event, its participants, a special market
 * or one of that market's outcomes.
 */
public enum GarnofenNameCategory {
    EVENT_NAME,
    PARTICIPANT,
    MARKET,
    OUTCOME_NAME
}
