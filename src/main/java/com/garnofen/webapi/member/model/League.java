package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A league grouping the teams of the welcome form's team picker.
 */
public class League {

    @SerializedName("name")
    private String name;
    @SerializedName("teams")
    private List<Team> teams;

    public String getName() {
        return name;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
