/*
 * Holds the server's reply to playing a coupon, filled by Gson from the key on each field and
 * carried between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the seven fields in one fixed order, from barcode to changeCount, and CREATOR builds
 * instances through that constructor. The fields are private and only getters are public, so
 * callers can read the reply but cannot change it.
 */
package com.garnofen.webapi.iddaa.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of playing a coupon: its barcode, or the reference id of a delayed live play, and for a
 * multiple coupon how many copies were played, failed or changed odds.
 */
public class IddaaCouponPlayResponse implements Parcelable {

    @SerializedName("barcode")
    private String barcode;

    @SerializedName("referenceId")
    private String referenceId;

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("multipleCouponId")
    private int multipleCouponId;

    @SerializedName("playedCount")
    private int playedCount;

    @SerializedName("failedCount")
    private int failedCount;

    @SerializedName("changeCount")
    private int changeCount;

    /**
     * Gson creates the object through this constructor and then sets the private fields from the
     * JSON.
     */
    public IddaaCouponPlayResponse() {
    }

    public String getBarcode() {
        return barcode;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public int getMultipleCouponId() {
        return multipleCouponId;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout. The Parcel constructor must read the same fields in the
     * same order, or each later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barcode);
        dest.writeString(referenceId);
        dest.writeInt(totalCount);
        dest.writeInt(multipleCouponId);
        dest.writeInt(playedCount);
        dest.writeInt(failedCount);
        dest.writeInt(changeCount);
    }

    protected IddaaCouponPlayResponse(Parcel in) {
        barcode = in.readString();
        referenceId = in.readString();
        totalCount = in.readInt();
        multipleCouponId = in.readInt();
        playedCount = in.readInt();
        failedCount = in.readInt();
        changeCount = in.readInt();
    }

    public static final Creator<IddaaCouponPlayResponse> CREATOR = new Creator<IddaaCouponPlayResponse>() {
        @Override
        public IddaaCouponPlayResponse createFromParcel(Parcel source) {
            return new IddaaCouponPlayResponse(source);
        }

        @Override
        public IddaaCouponPlayResponse[] newArray(int size) {
            return new IddaaCouponPlayResponse[size];
        }
    };
}
