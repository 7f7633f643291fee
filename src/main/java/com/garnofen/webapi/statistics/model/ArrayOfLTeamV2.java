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
    public String getDraw() {
        return draw;
    }

    /** Goals against. */
    public String getGoalsAgainst() {
        return goalsAgainst;
    }

    /** Goals for. */
    public String getGoalsFor() {
        return goalsFor;
    }

    /** Losses. */
    public String getLost() {
        return lost;
    }

    /** Team name. */
    public String getName() {
        return name;
    }

    /** Matches played. */
    public String getPlayed() {
        return played;
    }

    /** Points. */
    public String getPoint() {
        return point;
    }

    /** Rank. */
    public String getRank() {
        return rank;
    }

    /** Wins. */
    public String getWin() {
        return win;
    }

    /** Win percentage. */
    public String getWinPercent() {
        return winPercent;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
