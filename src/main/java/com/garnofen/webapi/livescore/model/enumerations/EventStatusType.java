/*
 * Match status codes as the server sends them, mapped by Gson through the quoted number in each
 * annotation, with the same number kept in value so fromKey can look up a status by integer. Codes
 * run from 0 to 48, then 50 and 51, then 60 to 66, so 49 and 52 to 59 have no constant.
 */
package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

public enum EventStatusType {

    /**
     * fromKey returns UNDEFINED for any code without a constant, for example 49 or 100, whereas
     * Gson gives null for such a code, so parsed fields can be null.
     */
    @SerializedName("0")
    UNDEFINED(0),
    @SerializedName("1")
    NOTSTARTED(1),

    @SerializedName("2")
    FIRSTHALF(2),
    @SerializedName("3")
    HALFTIME(3),
    @SerializedName("4")
    SECONDHALF(4),
    @SerializedName("5")
    FINISHED(5),
    @SerializedName("6")
    FIRST_PERIOD(6),
    @SerializedName("7")
    SECOND_PERIDOD(7),
    @SerializedName("8")
    THIRD_PERIOD(8),
    @SerializedName("9")
    FOURTH_PERIOD(9),
    @SerializedName("10")
    FIFTH_PERIOD(10),
    @SerializedName("11")
    FIRST_QUARTER(11),
    @SerializedName("12")
    SECOND_QUARTER(12),
    @SerializedName("13")
    THIRD_QUARTER(13),
    @SerializedName("14")
    FOURTH_QUARTER(14),
    @SerializedName("15")
    POSTPONED(15),
    @SerializedName("16")
    OVERTIME(16),
    @SerializedName("17")
    CANCELED(17),
    @SerializedName("18")
    PAUSE(18),
    @SerializedName("19")
    PENALTIES(19),
    @SerializedName("20")
    EXTRA_TIME_FIST_HALF(20),
    @SerializedName("21")
    EXTRA_TIME_SECOND_HALF(21),
    @SerializedName("22")
    FINISHED_AET(22),
    @SerializedName("23")
    INTERRUPTED(23),
    @SerializedName("24")
    FINISHED_AP(24),
    @SerializedName("25")
    WAITING_FOR_EXTRA_TIME(25),
    @SerializedName("26")
    WAITING_FOR_PENALTY(26),
    @SerializedName("27")
    ABONDONED(27),
    @SerializedName("28")
    EXTRA_TIME_HALF_TIME(28),

    @SerializedName("29")
    FIRST_SET(29),
    @SerializedName("30")
    SECOND_SET(30),
    @SerializedName("31")
    THIRD_SET(31),
    @SerializedName("32")
    FOURTH_SET(32),
    @SerializedName("33")
    FIFTH_SET(33),
    @SerializedName("34")
    GOLDEN_SET(34),
    @SerializedName("35")
    FINISHED_GOLDEN_SET(35),
    @SerializedName("36")
    START_DELAYED(36),
    @SerializedName("37")
    HOME_RETIRED(37),
    @SerializedName("38")
    AWAY_RETIRED(38),
    @SerializedName("39")
    SUSPENDED(39),
    @SerializedName("40")
    FIRST_SET_BREAK(40),
    @SerializedName("41")
    SECOND_SET_BREAK(41),
    @SerializedName("42")
    THIRD_SET_BREAK(42),
    @SerializedName("43")
    FOURTH_SET_BREAK(43),
    @SerializedName("44")
    FIRST_PERIOD_BREAK(44),
    @SerializedName("45")
    THIRD_PERIOD_BREAK(45),
    @SerializedName("46")
    SNOOKER_STARTED(46),
    @SerializedName("47")
    SNOOKER_BREAK(47),
    @SerializedName("48")
    SNOOKER_DELAYED(48),
    @SerializedName("50")
    SIXTH_SET(50),
    @SerializedName("51")
    SEVENTH_SET(51),
    @SerializedName("60")
    FIRST_MAP(60),
    @SerializedName("61")
    SECOND_MAP(61),
    @SerializedName("62")
    THIRD_MAP(62),
    @SerializedName("63")
    FOURTH_MAP(63),
    @SerializedName("64")
    FIFTH_MAP(64),
    @SerializedName("65")
    SIXTH_MAP(65),
    @SerializedName("66")
    SEVENTH_MAP(66);

    /**
     * Scans the 58 constants in declaration order and returns the one whose value matches; the
     * values are distinct, so at most one can match.
     */
    public static EventStatusType fromKey(int key) {
        for (EventStatusType type : EventStatusType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return UNDEFINED;
    }

    /**
     * value must equal the number in the annotation, because Gson reads the annotation and fromKey
     * reads value; changing one without the other makes the two lookups disagree.
     */
    EventStatusType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
