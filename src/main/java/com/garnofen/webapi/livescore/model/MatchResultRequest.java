package com.garnofen.webapi.livescore.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.enumerations.SportType;

/**
 * Body of the match result list request: the day (as the finished-matches screen formats it) and
 * the sport.
 */
public class MatchResultRequest {

    @SerializedName("date")
    private String date;

    @SerializedName("sportType")
    private SportType sportType;

    public MatchResultRequest(String date, SportType sportType) {
        this.date = date;
        this.sportType = sportType;
    }
}
