/*
 * Describes the broadcast attached to an event: channel id, status, description and the minimum
 * Android app version the server gives. Gson fills it from JSON, with the status key landing in
 * broadcastStatus as a BroadcastStatus.
 */
package com.garnofen.webapi.basemodel.iddaa;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.basemodel.enums.BroadcastStatus;

public class BroadcastApiModel {
    /**
     * Kept as text, with no version comparison in this class.
     */
    @SerializedName("androidMinVersion")
    private String androidMinVersion;

    /**
     * Reads as 0 when the JSON omits the channel id.
     */
    @SerializedName("broadCastChannelId")
    private int broadCastChannelId;

    @SerializedName("status")
    private BroadcastStatus broadcastStatus;

    @SerializedName("description")
    private String description;

    public String getAndroidMinVersion() {
        return androidMinVersion;
    }

    public int getBroadCastChannelId() {
        return broadCastChannelId;
    }

    public BroadcastStatus getBroadcastStatus() {
        return broadcastStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setAndroidMinVersion(String androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public void setBroadCastChannelId(int broadCastChannelId) {
        this.broadCastChannelId = broadCastChannelId;
    }

    public void setBroadcastStatus(BroadcastStatus broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
