package com.garnofen.webapi.tjk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A horse running in a race, its jockey and its win payout (ganyan).
 */
public class TjkRunner {

    @SerializedName("horseName")
    private String horseName;
    @SerializedName("jockeyName")
    private String jockeyName;
    @SerializedName("ganyan")
    private String ganyan;

    public String getGanyan() {
        return ganyan;
    }

    public String getHorseName() {
        return horseName;
    }

    public String getJockeyName() {
        return jockeyName;
    }
}
