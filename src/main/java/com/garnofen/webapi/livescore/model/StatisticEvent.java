package com.garnofen.webapi.livescore.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.enumerations.StatisticEventType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

import java.io.Serializable;

/**
 * One match statistic (corners, cards, shots, possession) with the home and away counts as text.
 */
public class StatisticEvent extends ListEvent implements Serializable {

    @SerializedName("EID")
    private long eventId;

    @SerializedName("MID")
    private int mId;

    @SerializedName("T")
    private StatisticEventType eventType;

    @SerializedName("H")
    private String home;

    @SerializedName("A")
    private String away;

    public StatisticEvent() {
    }

    public String getAway() {
        return away;
    }

    public long getEventId() {
        return eventId;
    }

    public StatisticEventType getEventType() {
        return eventType;
    }

    public String getHome() {
        return home;
    }

    public int getMId() {
        return mId;
    }

    /**
     * HOME gives the home count and any other side the away count.
     */
    public String getValue(TeamSideType teamSide) {
        return teamSide == TeamSideType.HOME ? home : away;
    }
}
