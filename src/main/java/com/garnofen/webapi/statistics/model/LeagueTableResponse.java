package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

/**
 * League table of an event's league.
 */
public class LeagueTableResponse {

    @SerializedName("table")
    private TableV2 table;

    public TableV2 getTable() {
        return table;
    }
}
