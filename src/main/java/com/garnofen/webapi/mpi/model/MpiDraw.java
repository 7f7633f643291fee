/*
 * Parcelable summary of a draw: id, date and label, image url, and the prices of full, half and
 * quarter coupons. Gson fills it from JSON, and the getters expose every field except id and
 * isAuthenticated. The parcel methods write and read the same eight fields in the same order.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MpiDraw implements Parcelable {

    /**
     * id is a boxed Long, so a draw without one stays null and still comes back as null after
     * parceling through writeValue.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("isAuthenticated")
    private boolean isAuthenticated;

    /**
     * drawDate is kept as the raw string from the server; no parsing happens here.
     */
    @SerializedName("drawDate")
    private String drawDate;

    @SerializedName("label")
    private String label;

    @SerializedName("quarterPrice")
    private BigDecimal quarterPrice;

    @SerializedName("halfPrice")
    private BigDecimal halfPrice;

    @SerializedName("fullPrice")
    private BigDecimal fullPrice;

    @SerializedName("imageUrl")
    private String imageUrl;

    public MpiDraw() {
    }

    public String getDrawDate() {
        return drawDate;
    }

    public BigDecimal getFullPrice() {
        return fullPrice;
    }

    public BigDecimal getHalfPrice() {
        return halfPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getQuarterPrice() {
        return quarterPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeByte(this.isAuthenticated ? (byte) 1 : (byte) 0);
        dest.writeString(this.drawDate);
        dest.writeString(this.label);
        // Prices go through writeSerializable, which writes a marker for null that
        // readSerializable turns back into null, so a missing price keeps its null through the
        // round trip.
        dest.writeSerializable(this.quarterPrice);
        dest.writeSerializable(this.halfPrice);
        dest.writeSerializable(this.fullPrice);
        dest.writeString(this.imageUrl);
    }

    protected MpiDraw(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.isAuthenticated = in.readByte() != 0;
        this.drawDate = in.readString();
        this.label = in.readString();
        this.quarterPrice = (BigDecimal) in.readSerializable();
        this.halfPrice = (BigDecimal) in.readSerializable();
        this.fullPrice = (BigDecimal) in.readSerializable();
        this.imageUrl = in.readString();
    }

    public static final Creator<MpiDraw> CREATOR = new Creator<MpiDraw>() {
        @Override
        public MpiDraw createFromParcel(Parcel source) {
            return new MpiDraw(source);
        }

        @Override
        public MpiDraw[] newArray(int size) {
            return new MpiDraw[size];
        }
    };
}
