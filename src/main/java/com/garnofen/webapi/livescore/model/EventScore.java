/*
 * One score entry of a match, parsed by Gson from short JSON keys, adding the match id, the kind
 * of score, the home and away values and the team side to the ids that ListEvent carries.
 */
package com.garnofen.webapi.livescore.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

import java.io.Serializable;

public class EventScore extends ListEvent implements Serializable {

    @SerializedName("MID")
    private int matchId;
    @SerializedName("T")
    private ScoreType type;
    @SerializedName("H")
    private int home;
    @SerializedName("A")
    private int away;
    /**
     * Gson builds this class through its implicit no-argument constructor, so the initializer runs
     * and a missing "TS" key leaves UNDEFINED; there is no setter, so only parsing changes it.
     */
    @SerializedName("TS")
    TeamSideType teamSide = TeamSideType.UNDEFINED;

    public int getAway() {
        return away;
    }

    public int getHome() {
        return home;
    }

    public int getMatchId() {
        return matchId;
    }

    public TeamSideType getTeamSide() {
        return teamSide;
    }

    public ScoreType getType() {
        return type;
    }

    public void setAway(int away) {
        this.away = away;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setType(ScoreType type) {
        this.type = type;
    }
}
