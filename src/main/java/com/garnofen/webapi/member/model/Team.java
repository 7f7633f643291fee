package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * A team a member can pick as favourite in the welcome form.
 */
public class Team {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
