package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a league table. The counts come as text, as the table shows them; points may carry a
 * fraction after a comma.
 */
public class ArrayOfLTeamV2 {

    @SerializedName("draw")
    private String draw;
    @SerializedName("goalsAgainst")
    private String goalsAgainst;
    @SerializedName("goalsFor")
    private String goalsFor;
    @SerializedName("lost")
    private String lost;
    @SerializedName("name")
    private String name;
    @SerializedName("played")
    private String played;
    @SerializedName("point")
    private String point;
    @SerializedName("rank")
    private String rank;
    @SerializedName("win")
    private String win;
    @SerializedName("winPercent")
    private String winPercent;
    /**
     * True for the teams of the event the table is shown for.
     */
    @SerializedName("isHighlighted")
    private boolean highlighted;

    /** Draws. */
    public String a() {
        return draw;
    }

    /** Goals against. */
    public String b() {
        return goalsAgainst;
    }

    /** Goals for. */
    public String c() {
        return goalsFor;
    }

    /** Losses. */
    public String d() {
        return lost;
    }

    /** Team name. */
    public String e() {
        return name;
    }

    /** Matches played. */
    public String f() {
        return played;
    }

    /** Points. */
    public String g() {
        return point;
    }

    /** Rank. */
    public String h() {
        return rank;
    }

    /** Wins. */
    public String i() {
        return win;
    }

    /** Win percentage. */
    public String j() {
        return winPercent;
    }

    public boolean k() {
        return highlighted;
    }
}
