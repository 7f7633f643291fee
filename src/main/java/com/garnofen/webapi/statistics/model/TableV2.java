/*
 * Holds three standings lists for one league, each a list of rows in the order the service sends
 * them. Gson fills each list from its JSON key, and a list missing from the response stays null,
 * so callers need to check it before use.
 */
package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A league's standings: overall and for home and away matches only.
 */
public class TableV2 {

    @SerializedName("overallTable")
    private List<ArrayOfLTeamV2> overallTable;
    @SerializedName("homeTable")
    private List<ArrayOfLTeamV2> homeTable;
    @SerializedName("awayTable")
    private List<ArrayOfLTeamV2> awayTable;

    public List<ArrayOfLTeamV2> getAwayTable() {
        return awayTable;
    }

    public List<ArrayOfLTeamV2> getHomeTable() {
        return homeTable;
    }

    public List<ArrayOfLTeamV2> getOverallTable() {
        return overallTable;
    }
}
