package com.garnofen.services.socket.model.events;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.ListEvent;

/**
 * Basketball score message: the new current score and the game clock, which may be empty.
 */
public class EventBasketScore extends ListEvent {

    @SerializedName("H")
    private int homeScore;

    @SerializedName("A")
    private int awayScore;

    @SerializedName("MT")
    private String matchTime;

    public EventBasketScore() {
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public String getMatchTime() {
        return matchTime;
    }
}
