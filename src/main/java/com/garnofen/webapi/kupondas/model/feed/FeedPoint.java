/*
 * Holds the score breakdown of a won coupon. Gson fills it, and it is read only through getters.
 */
package com.garnofen.webapi.kupondas.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Sharing-score points a won coupon earned, by part. When pointStatus is 1 no points are shown and
 * message says why.
 */
public class FeedPoint {

    @SerializedName("earningScore")
    private double earningScore;
    @SerializedName("oddsScore")
    private double oddsScore;
    @SerializedName("winShareScore")
    private double winShareScore;
    /**
     * Taken as sent: this class does not add up the parts, so the total need not equal their sum.
     */
    @SerializedName("totalScore")
    private double totalScore;
    /**
     * Check this before showing any score, since with 1 the message takes the scores' place.
     */
    @SerializedName("pointStatus")
    private int pointStatus;
    @SerializedName("message")
    private String message;

    public double getEarningScore() {
        return earningScore;
    }

    public String getMessage() {
        return message;
    }

    public double getOddsScore() {
        return oddsScore;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public double getWinShareScore() {
        return winShareScore;
    }
}
