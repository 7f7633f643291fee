package com.garnofen.webapi.broadcast.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reports which stream was opened for a broadcast; an empty error message means it played.
 */
public class StreamLog {

    @SerializedName("broadcastId")
    private int broadcastId;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("errorMessage")
    private String errorMessage;

    public StreamLog(int broadcastId, String videoUrl, String errorMessage) {
        this.broadcastId = broadcastId;
        this.videoUrl = videoUrl;
        this.errorMessage = errorMessage;
    }
}
