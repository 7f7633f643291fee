package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

/**
 * Type of a live socket message, sent as the wrapper's "MT" number. It tells the deserializers
 * which payload class the "M" object is.
 */
public enum MessageType {
    @SerializedName("1")
    STATUS_CHANGE(1),
    @SerializedName("2")
    GOAL(2),
    @SerializedName("3")
    POSSIBLE_GOAL(3),
    @SerializedName("4")
    NEW_MATCH(4),
    @SerializedName("5")
    MATCH_EVENT(5),
    @SerializedName("6")
    SCORE_ADDED(6),
    @SerializedName("7")
    BASKET(7),
    @SerializedName("8")
    GOAL_CANCEL(8),
    @SerializedName("9")
    TIME_CHANGE(9),
    @SerializedName("10")
    EVENT_CHANGE(10),
    @SerializedName("11")
    SCORE_UPDATE(11),
    @SerializedName("12")
    CANCEL_EVENT(12),
    @SerializedName("13")
    START_TIME_CHANGE(13),
    @SerializedName("14")
    STATISTIC_EVENT_UPDATE(14),
    @SerializedName("15")
    ODDS_CHANGE_V2(15),
    @SerializedName("16")
    EVENT_STATUS_UPDATE_V2(16),
    @SerializedName("17")
    MARKET_STATUS_UPDATE(17);

    /**
     * Unknown keys give null; the deserializers then drop the message.
     */
    public static MessageType fromKey(int key) {
        for (MessageType type : MessageType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return null;
    }

    MessageType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
