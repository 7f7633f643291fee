package com.garnofen.services.socket.model.events;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.ListEvent;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType;

/**
 * Status message: the match's new period or state, its short and long texts, and the start time
 * of the new period.
 */
public class EventStatusChange extends ListEvent {

    @SerializedName("S")
    private EventStatusType status;

    @SerializedName("ST")
    private String statusText;

    @SerializedName("STL")
    private String statusTextLong;

    @SerializedName("MDT")
    private MatchDateTime matchDateTime;

    public EventStatusChange() {
    }

    public MatchDateTime getMatchDateTime() {
        return matchDateTime;
    }

    public EventStatusType getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusTextLong() {
        return statusTextLong;
    }
}
