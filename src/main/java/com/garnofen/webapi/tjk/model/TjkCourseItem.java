package com.garnofen.webapi.tjk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A racecourse running on the chosen day, with the number of its races.
 */
public class TjkCourseItem {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("raceCount")
    private int raceCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRaceCount() {
        return raceCount;
    }
}
