package com.garnofen.ui.tabstack.program.model;

/**
 * How a handicap mask shows its market's special odd value: as a goal handicap ("0:1"), as a side
 * handicap ("-_1") or as a plain limit ("2.5").
 */
public enum HandicapType {
    HMS,
    SIDE,
    LIMIT
}
