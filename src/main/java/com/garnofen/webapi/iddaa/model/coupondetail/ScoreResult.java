package com.garnofen.webapi.iddaa.model.coupondetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An official score of a coupon event for one score type (half time, full time, ...).
 */
public class ScoreResult implements Serializable {

    @SerializedName("eventId")
    private long eventId;

    @SerializedName("scoreTypeNo")
    private int scoreTypeNo;

    @SerializedName("homeScore")
    private int homeScore;

    @SerializedName("awayScore")
    private int awayScore;

    public int getAwayScore() {
        return awayScore;
    }

    public long getEventId() {
        return eventId;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getScoreTypeNo() {
        return scoreTypeNo;
    }
}
