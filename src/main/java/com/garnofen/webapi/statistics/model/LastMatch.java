package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * A played match of a team's recent form or of the two teams' recent meetings. The date is
 * dd.MM.yyyy HH:mm:ss; the result is 1 for a home win, 0 for a draw and -1 for an away win.
 */
public class LastMatch {

    @SerializedName("awayTeam")
    private String awayTeam;
    @SerializedName("date")
    private String date;
    @SerializedName("halfTimeScore")
    private String halfTimeScore;
    @SerializedName("homeTeam")
    private String homeTeam;
    @SerializedName("fullTimeScore")
    private String fullTimeScore;
    @SerializedName("league")
    private String league;
    @SerializedName("result")
    private int result;

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getDate() {
        return date;
    }

    public String getHalfTimeScore() {
        return halfTimeScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getFullTimeScore() {
        return fullTimeScore;
    }

    public String getLeague() {
        return league;
    }

    public int getResult() {
        return result;
    }
}
