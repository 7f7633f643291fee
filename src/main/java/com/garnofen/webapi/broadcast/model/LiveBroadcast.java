/*
 * Gson fills one match of the broadcast list into this holder. Nothing here converts values:
 * scores and playing time stay the server's strings, and the match date and minimum API level stay
 * text that callers must parse. The two enum fields map numbered JSON values onto their constants.
 */
package com.garnofen.webapi.broadcast.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.broadcast.model.enums.AvailabilityType;
import com.garnofen.webapi.broadcast.model.enums.OppositeErrorType;

/**
 * A match of the live broadcast list. matchTypeId 1 is football, anything else basketball; the
 * match date is yyyy-MM-dd'T'HH:mm:ss and androidOSMinVersion the lowest API level that can play
 * it.
 */
public class LiveBroadcast {

    @SerializedName("id")
    private int id;
    @SerializedName("matchTypeId")
    private int matchTypeId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchDate")
    private String matchDate;
    /**
     * The isPlaying key fills this field, which isPlaying() returns.
     */
    @SerializedName("isPlaying")
    private boolean playing;
    @SerializedName("playingTime")
    private String playingTime;
    @SerializedName("homeName")
    private String homeName;
    @SerializedName("awayName")
    private String awayName;
    /**
     * Scores are strings, so an empty or non-numeric score reaches the screen unchanged.
     */
    @SerializedName("homeScore")
    private String homeScore;
    @SerializedName("awayScore")
    private String awayScore;
    /**
     * Text rather than a number, so comparing it with Build.VERSION.SDK_INT needs a parse first,
     * and Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    @SerializedName("androidOSMinVersion")
    private String androidOSMinVersion;
    /**
     * Gson turns a value other than 1, 2 or 3 into null rather than a constant.
     */
    @SerializedName("availabilityType")
    private AvailabilityType availabilityType;
    /**
     * Likewise, a value outside 0 to 4 gives null, not NONE, so callers cannot treat null as no
     * error.
     */
    @SerializedName("oppositeErrorType")
    private OppositeErrorType oppositeErrorType;

    public String getAndroidOSMinVersion() {
        return androidOSMinVersion;
    }

    public AvailabilityType getAvailabilityType() {
        return availabilityType;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public int getId() {
        return id;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public int getMatchTypeId() {
        return matchTypeId;
    }

    public OppositeErrorType getOppositeErrorType() {
        return oppositeErrorType;
    }

    public String getPlayingTime() {
        return playingTime;
    }

    public boolean isPlaying() {
        return playing;
    }
}
