package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city a member can pick in the welcome form.
 */
public class City {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
