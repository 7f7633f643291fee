package com.garnofen.services.socket.model.events;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.ListEvent;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

/**
 * Possible-goal message: the side that may have scored. The goal is shown at once and taken back
 * by a later EventGoalCancel.
 */
public class EventPossibleGoal extends ListEvent {

    @SerializedName("TS")
    private TeamSideType teamSide;

    public EventPossibleGoal() {
    }

    public TeamSideType getTeamSide() {
        return teamSide;
    }
}
