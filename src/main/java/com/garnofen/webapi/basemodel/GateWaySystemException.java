/*
 * Holds a gateway system error that Gson reads from the short keys C, UM and AI, and that Android
 * can pass between components as a Parcelable. writeToParcel flattens the three strings into a
 * Parcel, and CREATOR rebuilds an instance through the protected Parcel constructor, so the two
 * sides form one round trip.
 */
package com.garnofen.webapi.basemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ornek Veri
 *
 * "SystemException": {
 * "C": "2",
 * "UM": "GatewaySystemError",
 * "AI": "1000"
 * }
 */
public class GateWaySystemException implements Parcelable {
    /**
     * The short JSON keys map to readable field names here. Renaming a field keeps the JSON
     * mapping, but changing a SerializedName value breaks it.
     */
    @SerializedName("C")
    private String code;

    @SerializedName("UM")
    private String userMessage;

    @SerializedName("AI")
    private String additionalInfo;

    /**
     * Fields must be read in the same order writeToParcel writes them (code, userMessage,
     * additionalInfo). Reordering only one side silently swaps the values.
     */
    protected GateWaySystemException(Parcel in) {
        code = in.readString();
        userMessage = in.readString();
        additionalInfo = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling.
     * newArray supplies typed arrays of the class.
     */
    public static final Creator<GateWaySystemException> CREATOR = new Creator<GateWaySystemException>() {
        @Override
        public GateWaySystemException createFromParcel(Parcel in) {
            return new GateWaySystemException(in);
        }

        @Override
        public GateWaySystemException[] newArray(int size) {
            return new GateWaySystemException[size];
        }
    };

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCode() {
        return code;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(userMessage);
        dest.writeString(additionalInfo);
    }
}
