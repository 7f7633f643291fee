/*
 * Gson fills the fields from the short keys H, A and MT, and the getters only read them. A key
 * missing from the message leaves 0 for a score or null for the time.
 */
package com.garnofen.services.socket.model.events;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.ListEvent;

/**
 * Goal message: the match's new current score and its match time.
 */
public class EventScoreChange extends ListEvent {

    @SerializedName("H")
    private int homeScore;

    @SerializedName("A")
    private int awayScore;

    @SerializedName("MT")
    private String matchTime;

    public EventScoreChange() {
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
