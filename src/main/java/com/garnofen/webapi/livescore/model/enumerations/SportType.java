package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

/**
 * Sport of a live-score match, read from its numeric code. The codes are the sport ids of the
 * betting program (bulten EventType), so FOOTBALL is 1 in both.
 */
public enum SportType {
    @SerializedName("0")
    UNDIFEND(0),
    @SerializedName("1")
    FOOTBALL(1),
    @SerializedName("2")
    BASKETBALL(2),
    @SerializedName("5")
    TENNIS(5),
    @SerializedName("6")
    HANDBALL(6),
    @SerializedName("19")
    SNOOKER(19),
    @SerializedName("20")
    TABLE_TENNIS(20),
    @SerializedName("23")
    VOLLEYBALL(23);

    /**
     * Unknown codes give UNDIFEND.
     */
    public static SportType fromKey(int key) {
        for (SportType type : SportType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return UNDIFEND;
    }

    SportType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
