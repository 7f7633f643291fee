/*
 * Parcelable coupon as the server sends it: id, numbers, type, result and status, price, draw and
 * affiliate ids, plus an isSelected flag changed through setSelected. Gson fills it from JSON, and
 * writeToParcel with the Parcel constructor carries it between components. A Parcel holds no field
 * names, so the two parcel methods must list the fields in exactly the same order, with matching
 * write and read calls.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MpiCoupon implements Parcelable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("isAuthenticated")
    private boolean isAuthenticated;

    @SerializedName("serial")
    private String serial;

    @SerializedName("couponNo")
    private String couponNo;

    @SerializedName("sellingStatus")
    private Integer sellingStatus;

    @SerializedName("couponType")
    private MpiCouponType couponType;

    @SerializedName("couponResult")
    private MpiCouponResult couponResult;

    @SerializedName("status")
    private MpiStatus status;

    @SerializedName("price")
    private BigDecimal price;

    /**
     * The JSON keys use an ID suffix, as in drawID and platformID, while the Java fields end in
     * Id.
     */
    @SerializedName("drawID")
    private Integer drawId;

    @SerializedName("platformID")
    private Integer platformId;

    @SerializedName("isPromotional")
    private Integer isPromotional;

    @SerializedName("resultID")
    private Integer resultId;

    @SerializedName("couponSerieID")
    private Integer couponSerieId;

    @SerializedName("isGift")
    private boolean isGift;

    /**
     * affiliateTransctionId is the exact JSON key; the field name is spelled differently.
     */
    @SerializedName("affiliateTransctionId")
    private Integer affiliateTransactionId;

    @SerializedName("affiliateTypeId")
    private Integer affiliateTypeId;

    @SerializedName("partnerId")
    private String partnerId;

    /**
     * isSelected is also bound to JSON, so a value from the server sets the starting selection.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    public MpiCoupon() {
    }

    public String getCouponNo() {
        return couponNo;
    }

    public MpiCouponType getCouponType() {
        return couponType;
    }

    public Integer getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSerial() {
        return serial;
    }

    public MpiStatus getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        // Each boolean goes in as one byte, 1 for true and 0 for false, and any non-zero byte is
        // read back as true.
        dest.writeByte(this.isAuthenticated ? (byte) 1 : (byte) 0);
        dest.writeString(this.serial);
        dest.writeString(this.couponNo);
        dest.writeValue(this.sellingStatus);
        // Enums are stored by ordinal, with -1 standing for null. For couponResult, WIN has
        // ordinal 2 but value 1, so the parcel holds the position of the constant in the enum, not
        // the server's number.
        dest.writeInt(this.couponType == null ? -1 : this.couponType.ordinal());
        dest.writeInt(this.couponResult == null ? -1 : this.couponResult.ordinal());
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // writeValue has no dedicated Parcel type for BigDecimal, so it falls back to Java
        // serialization.
        dest.writeValue(this.price);
        dest.writeValue(this.drawId);
        dest.writeValue(this.platformId);
        dest.writeValue(this.isPromotional);
        dest.writeValue(this.resultId);
        dest.writeValue(this.couponSerieId);
        dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
        dest.writeValue(this.affiliateTransactionId);
        dest.writeValue(this.affiliateTypeId);
        dest.writeString(this.partnerId);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected MpiCoupon(Parcel in) {
        // writeValue put a type tag before each boxed field, so null Integers come back as null;
        // each cast depends on following the same order as writeToParcel.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isAuthenticated = in.readByte() != 0;
        this.serial = in.readString();
        this.couponNo = in.readString();
        this.sellingStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpCouponType = in.readInt();
        // values()[n] throws if n is neither -1 nor a valid ordinal, so every read must line up
        // with its matching write.
        this.couponType = tmpCouponType == -1 ? null : MpiCouponType.values()[tmpCouponType];
        int tmpCouponResult = in.readInt();
        this.couponResult = tmpCouponResult == -1 ? null : MpiCouponResult.values()[tmpCouponResult];
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : MpiStatus.values()[tmpStatus];
        this.price = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.drawId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.platformId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isPromotional = (Integer) in.readValue(Integer.class.getClassLoader());
        this.resultId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponSerieId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isGift = in.readByte() != 0;
        this.affiliateTransactionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.affiliateTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.partnerId = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<MpiCoupon> CREATOR = new Creator<MpiCoupon>() {
        @Override
        public MpiCoupon createFromParcel(Parcel source) {
            return new MpiCoupon(source);
        }

        @Override
        public MpiCoupon[] newArray(int size) {
            return new MpiCoupon[size];
        }
    };

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
