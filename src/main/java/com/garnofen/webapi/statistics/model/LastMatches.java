package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

/**
 * Recent form of both teams of a match.
 */
public class LastMatches {

    @SerializedName("awayMatches")
    private Vector<LastMatch> awayMatches;
    @SerializedName("homeMatches")
    private Vector<LastMatch> homeMatches;

    /** The away team's recent matches. */
    public Vector<LastMatch> getAwayMatches() {
        return awayMatches;
    }

    /** The home team's recent matches. */
    public Vector<LastMatch> getHomeMatches() {
        return homeMatches;
    }

    /**
     * True when either team has a recent match.
     */
    public boolean hasData() {
        return (homeMatches != null && !homeMatches.isEmpty()) || (awayMatches != null && !awayMatches.isEmpty());
    }
}
