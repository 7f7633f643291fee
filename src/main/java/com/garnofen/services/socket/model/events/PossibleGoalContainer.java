package com.garnofen.services.socket.model.events;

import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

/**
 * Remembers a possible goal that was added to a score, so that a goal cancel can take it back.
 */
public class PossibleGoalContainer {

    private final int bid;
    private final TeamSideType teamSideType;
    private final int previousScore;

    public PossibleGoalContainer(int bid, TeamSideType teamSideType, int previousScore) {
        this.bid = bid;
        this.teamSideType = teamSideType;
        this.previousScore = previousScore;
    }

    public int getBid() {
        return bid;
    }

    public int getPreviousScore() {
        return previousScore;
    }

    public TeamSideType getTeamSideType() {
        return teamSideType;
    }
}
