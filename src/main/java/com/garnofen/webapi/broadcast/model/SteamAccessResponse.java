package com.garnofen.webapi.broadcast.model;

import com.google.gson.annotations.SerializedName;

/**
 * The stream address of a broadcast the member may watch.
 */
public class SteamAccessResponse {

    @SerializedName("streamUrl")
    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }
}
