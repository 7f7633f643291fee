package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * An injured or suspended player and the team he is missing from.
 */
public class SPlayer {

    @SerializedName("missingType")
    private String missingType;
    @SerializedName("name")
    private String name;
    @SerializedName("teamId")
    private String teamId;

    /** Why the player is missing, e.g. "Sakat" or "Cezalı". */
    public String getMissingType() {
        return missingType;
    }

    /** Player name. */
    public String getName() {
        return name;
    }

    /** Id of the player's team, compared with Team.getId(). */
    public String getTeamId() {
        return teamId;
    }
}
