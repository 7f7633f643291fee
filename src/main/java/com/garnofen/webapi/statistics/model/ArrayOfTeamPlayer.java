package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * A player of a team's squad.
 */
public class ArrayOfTeamPlayer {

    @SerializedName("jerseyNumber")
    private String jerseyNumber;
    @SerializedName("name")
    private String name;

    /** Jersey number. */
    public String getJerseyNumber() {
        return jerseyNumber;
    }

    /** Player name. */
    public String getName() {
        return name;
    }
}
