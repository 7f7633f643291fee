package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Statistics of a match: the two teams' recent meetings, their recent form and their missing
 * players.
 */
public class Statistics {

    @SerializedName("recentMatches")
    private List<LastMatch> recentMatches;
    @SerializedName("form")
    private LastMatches form;
    @SerializedName("injuries")
    private Injuries injuries;

    public LastMatches getForm() {
        return form;
    }

    public Injuries getInjuries() {
        return injuries;
    }

    public List<LastMatch> getRecentMatches() {
        return recentMatches;
    }

    /**
     * Injured and suspended players of both teams.
     */
    public static class Injuries {

        @SerializedName("players")
        private List<SPlayer> players;

        public List<SPlayer> getPlayers() {
            return players;
        }
    }
}
