/*
 * ListEvent subtype for a match-time update: Gson fills matchId from "MID" and matchTime from
 * "MT". Here "MT" is the time, kept as the raw string, not the message-type key of the wrapper.
 */
package com.garnofen.services.socket.model.events;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.ListEvent;

public class EventTimeChange extends ListEvent {

    @SerializedName("MID")
    private int matchId;

    @SerializedName("MT")
    private String matchTime;

    public EventTimeChange() {
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }
}
