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

    public String a() {
        return awayTeam;
    }

    public String b() {
        return date;
    }

    public String c() {
        return halfTimeScore;
    }

    public String d() {
        return homeTeam;
    }

    public String e() {
        return fullTimeScore;
    }

    public String f() {
        return league;
    }

    public int g() {
        return result;
    }
}
