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
    @SerializedName("C")
    private String c;

    @SerializedName("UM")
    private String um;

    @SerializedName("AI")
    private String ai;

    /**
     * Fields must be read in the same order writeToParcel writes them (c, um, ai). Reordering only
     * one side silently swaps the values.
     */
    protected GateWaySystemException(Parcel in) {
        c = in.readString();
        um = in.readString();
        ai = in.readString();
    }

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

    public String getAi() {
        return ai;
    }

    public String getC() {
        return c;
    }

    public String getUm() {
        return um;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setUm(String um) {
        this.um = um;
    }

    /**
     * No file descriptors are written; every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay in step with the Parcel constructor above. A field added here must be
     * read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
        dest.writeString(um);
        dest.writeString(ai);
    }
}
