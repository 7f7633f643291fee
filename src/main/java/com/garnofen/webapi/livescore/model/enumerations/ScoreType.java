/*
 * Kinds of score entry, each with a server code in value and, for set kinds only, a zero-based set
 * position in index; every other constant gets index -1. Gson maps the quoted code in each
 * annotation, while fromKey and fromIndex look up by integer and fall back to UNDEFINED.
 */
package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

public enum ScoreType {
    /**
     * Undefined
     */
    @SerializedName("0")
    UNDEFINED(0),
    /**
     * Current
     */
    @SerializedName("1")
    CURRENT(1),
    /**
     * HalfTime
     */
    @SerializedName("2")
    HALF_TIME(2),
    /**
     * OrdinaryTime
     */
    @SerializedName("3")
    ORDINARY_TIME(3),
    /**
     * FirstQuarter
     */
    @SerializedName("4")
    FIRST_QUARTER(4),
    /**
     * SecondQuarter
     */
    @SerializedName("5")
    SECOND_QUARTER(5),
    /**
     * ThirdQuarter
     */
    @SerializedName("6")
    THIRD_QUARTER(6),
    /**
     * FourthQuarter
     */
    @SerializedName("7")
    FOURTH_QUARTER(7),
    /**
     * Overtime
     */
    @SerializedName("8")
    OVERTIME(8),
    /**
     * PenaltiesSet
     */
    @SerializedName("9")
    PENALTY(9),
    /**
     * OverTimeHalfTime
     */
    @SerializedName("10")
    OVER_TIME_HALF_TIME(10),

    /**
     * FirstSet
     */
    @SerializedName("11")
    SET_1(11, 0),
    /**
     * SecondSet
     */
    @SerializedName("12")
    SET_2(12, 1),
    /**
     * ThirdSet
     */
    @SerializedName("13")
    SET_3(13, 2),
    /**
     * FourthSet
     */
    @SerializedName("14")
    SET_4(14, 3),
    /**
     * FifthSet
     */
    @SerializedName("15")
    SET_5(15, 4),
    /**
     * ExtraSet
     */
    @SerializedName("16")
    EXTRA_SET(16, 5),
    /**
     * Game
     */
    @SerializedName("17")
    GAME(17),
    /**
     * TieBreak
     */
    @SerializedName("18")
    TIE_BREAK(18),
    /**
     * Confirm
     */
    @SerializedName("19")
    CONFIRM(19),

    /**
     * SET_6 has index 5, the same as EXTRA_SET, so fromIndex(5) returns EXTRA_SET, which is
     * declared first, and never SET_6.
     */
    @SerializedName("20")
    SET_6(20, 5),

    @SerializedName("21")
    SET_7(21, 6);

    /**
     * Returns the first constant in declaration order with that index, for example SET_3 for 2;
     * fromIndex(-1) gives UNDEFINED, the first constant with no set position.
     */
    public static ScoreType fromIndex(int index) {
        for (ScoreType type : ScoreType.values()) {
            if (type.getIndex() == index) {
                return type;
            }
        }
        return UNDEFINED;
    }

    /**
     * This scan keeps the last match instead of stopping early; the codes are distinct, so the
     * result is the same, and a missing match becomes UNDEFINED.
     */
    public static ScoreType fromKey(int key) {
        ScoreType t = null;
        for (ScoreType type : ScoreType.values()) {
            if (type.getValue() == key) {
                t = type;
            }
        }
        return t == null ? UNDEFINED : t;
    }

    ScoreType(int value) {
        this.value = value;
        this.index = -1;

    }


    ScoreType(int value, int index) {
        this.value = value;
        this.index = index;

    }

    private final int value;
    private final int index;


    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}
