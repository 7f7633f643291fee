/*
 * Reads the device's ANDROID_ID when the object is built and sends it under deviceId.
 */
package com.garnofen.webapi.member.model;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;

/**
 * Body of logging out: the device whose session ends.
 */
public class LogoutRequest {

    @SerializedName("deviceId")
    private String deviceId;

    public LogoutRequest(Context context) {
        // A null context gives a null deviceId instead of throwing.
        this.deviceId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
