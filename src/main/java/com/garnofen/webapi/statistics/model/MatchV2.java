/*
 * Holds one match's two teams and its statistics as the statistics service returns them. Gson
 * fills each field from the JSON key of the same name, and a missing key leaves it null.
 */
package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * A match with its teams and statistics.
 */
public class MatchV2 {

    @SerializedName("homeTeam")
    private Team homeTeam;
    @SerializedName("awayTeam")
    private Team awayTeam;
    @SerializedName("statistics")
    private Statistics statistics;

    public Team getAwayTeam() {
        return awayTeam;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Statistics getStatistics() {
        return statistics;
    }
}
