package com.garnofen.webapi.broadcast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The live broadcast list as read from a full URL.
 */
public class LiveBroadcastResponse {

    @SerializedName("broadcasts")
    private List<LiveBroadcast> broadcasts;

    public List<LiveBroadcast> getBroadcasts() {
        return broadcasts;
    }
}
