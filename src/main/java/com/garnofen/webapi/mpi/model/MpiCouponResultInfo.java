/*
 * Parcelable answer to a coupon winning check: the result enum plus the label, message, coupon
 * number, prize amount and partialCouponLength from the server. Gson fills it from JSON, and only
 * the result and message have getters. The parcel order differs from the order of the field
 * declarations, with couponResultLabel written and read last, and the two methods must stay
 * aligned.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MpiCouponResultInfo implements Parcelable {

    @SerializedName("couponResult")
    private MpiCouponResult couponResult;

    @SerializedName("couponResultLabel")
    private String couponResultLabel;

    @SerializedName("message")
    private String message;

    @SerializedName("couponNo")
    private String couponNo;

    /**
     * prizeAmount arrives and is kept as a string, unlike the BigDecimal prices elsewhere, so no
     * number formatting happens here.
     */
    @SerializedName("prizeAmount")
    private String prizeAmount;

    @SerializedName("partialCouponLength")
    private Integer partialCouponLength;

    public MpiCouponResultInfo() {
    }

    public MpiCouponResult getCouponResult() {
        return couponResult;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same scheme as MpiCoupon, the ordinal or -1 for null: LOST is written as 1 even though
        // its value is 0.
        dest.writeInt(this.couponResult == null ? -1 : this.couponResult.ordinal());
        dest.writeString(this.message);
        dest.writeString(this.couponNo);
        dest.writeString(this.prizeAmount);
        dest.writeValue(this.partialCouponLength);
        dest.writeString(this.couponResultLabel);
    }

    protected MpiCouponResultInfo(Parcel in) {
        int tmpCouponResult = in.readInt();
        this.couponResult = tmpCouponResult == -1 ? null : MpiCouponResult.values()[tmpCouponResult];
        this.message = in.readString();
        this.couponNo = in.readString();
        this.prizeAmount = in.readString();
        this.partialCouponLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponResultLabel = in.readString();
    }

    public static final Creator<MpiCouponResultInfo> CREATOR = new Creator<MpiCouponResultInfo>() {
        @Override
        public MpiCouponResultInfo createFromParcel(Parcel source) {
            return new MpiCouponResultInfo(source);
        }

        @Override
        public MpiCouponResultInfo[] newArray(int size) {
            return new MpiCouponResultInfo[size];
        }
    };
}
