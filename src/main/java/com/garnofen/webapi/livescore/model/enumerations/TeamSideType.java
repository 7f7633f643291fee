package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

/**
 * Side of a match that an event, score or possession belongs to.
 */
public enum TeamSideType {
    @SerializedName("0")
    UNDEFINED(0),
    @SerializedName("1")
    HOME(1),
    @SerializedName("2")
    AWAY(2);

    /**
     * Unknown codes give UNDEFINED.
     */
    public static TeamSideType fromKey(int key) {
        for (TeamSideType type : TeamSideType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return UNDEFINED;
    }

    TeamSideType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
