package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of match statistic a StatisticEvent counts.
 */
public enum StatisticEventType {
    @SerializedName("0")
    UNDEFINED(0),
    @SerializedName("1")
    CORNER(1),
    @SerializedName("2")
    YELLOW_CARD(2),
    @SerializedName("3")
    RED_CARD(3),
    @SerializedName("4")
    SHOTS_ON_TARGET(4),
    @SerializedName("5")
    SHOTS_OFF_TARGET(5),
    @SerializedName("6")
    FREEKICK(6),
    @SerializedName("7")
    BALL_POSSESSION(7);

    /**
     * Unknown codes give null, so statistics of a kind the app does not show are left out.
     */
    public static StatisticEventType fromKey(int key) {
        for (StatisticEventType type : StatisticEventType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return null;
    }

    StatisticEventType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
