/*
 * Holds one draw as Gson reads it from JSON: an id, a date, a label, a member coupon count and a
 * salable flag. As a Parcelable it can also pass between Android components. writeToParcel and the
 * Parcel constructor must keep the same field order, because the parcel holds no field names.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MpiDrawInfo implements Parcelable {

    /**
     * Boxed so that a missing JSON id stays null; writeValue and readValue below carry that null
     * through the parcel.
     */
    @SerializedName("id") private Integer drawId;

    @SerializedName("drawDate") private String drawDate;

    @SerializedName("label") private String label;

    @SerializedName("memberCouponCount") private Integer memberCouponCount;

    /** true ise satışta */
    @SerializedName("isSalable") private boolean salable;

    public MpiDrawInfo() {
    }

    // GETTERS

    /** Çekiliş tarihini döndürür. */
    public String getDrawDate() { return drawDate; }

    /** Çekiliş id'sini döndürür. */
    public Integer getDrawId() { return drawId; }

    public String getLabel() { return label; }

    /** Bulunan üye kuponları sayısı. */
    public Integer getMemberCouponCount() { return memberCouponCount; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.drawId);
        dest.writeString(this.drawDate);
        dest.writeString(this.label);
        dest.writeValue(this.memberCouponCount);
        // The boolean goes out as one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.salable ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MpiDrawInfo> CREATOR = new Creator<MpiDrawInfo>() {
        @Override public MpiDrawInfo createFromParcel(Parcel source) {return new MpiDrawInfo(source);}

        @Override public MpiDrawInfo[] newArray(int size) {return new MpiDrawInfo[size];}
    };

    protected MpiDrawInfo(Parcel in) {
        this.drawId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.drawDate = in.readString();
        this.label = in.readString();
        this.memberCouponCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salable = in.readByte() != 0;
    }
}
