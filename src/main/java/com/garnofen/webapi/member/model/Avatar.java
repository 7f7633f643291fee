/*
 * Parcelable holder for an avatar's url and status as read from JSON, written to a Parcel and
 * restored in the same order, url first and then status.
 */
package com.garnofen.webapi.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Avatar implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(status);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; readValue with a null class loader
     * uses the default one, which is enough for String values, and null fields come back as null.
     */
    void readFromParcel(Parcel in) {
        url = (String) in.readValue(null);
        status = (String) in.readValue(null);
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            Avatar newObject = new Avatar();
            newObject.readFromParcel(in);
            return newObject;
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

}
