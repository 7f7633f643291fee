/*
 * Kinds of match event, each holding a numeric code, which Gson matches through the annotation and
 * fromKey through value, and a drawable resource id.
 */
package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;
import com.ixdevel.garnofen.android.store.R;

public enum EventType {
    /**
     * UNDEFIEND uses the same drawable as GOAL and HEADING, so a code that fromKey cannot match
     * still gets that drawable.
     */
    @SerializedName("0")
    UNDEFIEND(0, R.drawable.ic_cd_gol),
    @SerializedName("1")
    GOAL(1, R.drawable.ic_cd_gol),
    @SerializedName("2")
    OWNGOAL(2, R.drawable.ic_own_goal),
    @SerializedName("3")
    PENALTY(3, R.drawable.ic_penalty),
    @SerializedName("4")
    HEADING(4, R.drawable.ic_cd_gol),
    @SerializedName("5")
    YELLOW(5, R.drawable.ic_cd_sarikart),
    @SerializedName("6")
    YELLOWRED(6, R.drawable.ic_yellow_to_red),
    @SerializedName("7")
    RED(7, R.drawable.ic_cd_kirmizi_kart),
    @SerializedName("8")
    SUBSTITUTION(8, R.drawable.ic_cd_oyuncudegisiklik),
    @SerializedName("9")
    MISSEDPENALTY(9, R.drawable.ic_missed_penalty);

    /**
     * Linear scan over the ten constants; any code outside 0 to 9 returns UNDEFIEND.
     */
    public static EventType fromKey(int key) {
        for (EventType type : EventType.values()) {
            if (type.getValue() == key) {
                return type;
            }
        }
        return UNDEFIEND;
    }

    EventType(int value, int resourceId) {
        this.value = value;
        this.resourceId = resourceId;
    }

    private final int value;
    private final int resourceId;

    public int getResourceId() {
        return resourceId;
    }

    public int getValue() {
        return value;
    }
}
