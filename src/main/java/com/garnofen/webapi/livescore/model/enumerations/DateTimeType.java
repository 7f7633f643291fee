package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of period start a MatchDateTime records. The newest entry of a match tells when its current
 * period began.
 */
public enum DateTimeType {
    @SerializedName("0")
    UNDEFINED(0),
    @SerializedName("1")
    FIRST_HALF_START_DATE(1),
    @SerializedName("2")
    SECOND_HALF_START_DATE(2),
    @SerializedName("3")
    OVER_TIME_FIRST_HALF_START_DATE(3),
    @SerializedName("4")
    OVER_TIME_SECOND_HALF_START_DATE(4);

    /**
     * Unknown codes give UNDEFINED.
     */
    public static DateTimeType fromKey(int key) {
        for (DateTimeType type : DateTimeType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return UNDEFINED;
    }

    DateTimeType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
