package com.garnofen.webapi.tjk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A finishing place of a race: the horse's number and name, in finishing order.
 */
public class TjkResult {

    @SerializedName("horseNo")
    private String horseNo;
    @SerializedName("horseName")
    private String horseName;

    public String getHorseName() {
        return horseName;
    }

    public String getHorseNo() {
        return horseNo;
    }
}
