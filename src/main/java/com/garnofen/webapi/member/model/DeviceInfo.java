/*
 * Serializable description of the client device, nested in the login and sign-up bodies;
 * loginAuthType is a primitive, so it is always serialized and reads 0 unless it is set.
 */
package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    @SerializedName("osName")
    public String osName;

    @SerializedName("model")
    public String model;

    @SerializedName("agent")
    public String agent;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("loginAuthType")
    public int loginAuthType = 0;
}
