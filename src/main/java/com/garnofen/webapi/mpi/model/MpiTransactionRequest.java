/*
 * Serves as the body for MPI coupon transactions. Only the coupon list and the force flag have
 * setters, while the status, reservation deadline and error info mapped from JSON are read through
 * getters. The object is also Parcelable. Its parcel layout stores the nullable Date and enum
 * fields as sentinel numbers, not as objects.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MpiTransactionRequest implements Parcelable {

    /** Oynanacak, onaylanacak, ayrılacak kuponlar burada. */
    @SerializedName("couponList") private List<MpiCoupon> couponList;

    /** Hatalı işlemde nedenini yazıyor MPI istemcisine. */
    @SerializedName("exceptionInfo") private MpiExceptionInfo exceptionInfo;

    @SerializedName("forceTransaction") private boolean forceTransaction;

    @SerializedName("platformID") private Integer platformId;

    /** Rezervasyonun geçerli olduğu son tarih. */
    @SerializedName("reservedUntil") private Date reservedUntil;

    /** Durum kodu. Anlamları enum'un ilgili yerinde yazılı. */
    @SerializedName("status") private MpiStatus status;

    /**
     * @param couponList Oynanacak, onaylanacak, ayrılacak kuponlar.
     */
    public void setCouponList(List<MpiCoupon> couponList) { this.couponList = couponList; }

    public void setForceTransaction(boolean forceTransaction) {
        this.forceTransaction = forceTransaction;
    }

    public MpiTransactionRequest() {
    }

    public List<MpiCoupon> getCouponList() {
        return couponList;
    }

    public MpiExceptionInfo getExceptionInfo() {
        return exceptionInfo;
    }

    public Date getReservedUntil() {
        return reservedUntil;
    }

    public MpiStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.couponList);
        dest.writeParcelable(this.exceptionInfo, flags);
        dest.writeByte(this.forceTransaction ? (byte) 1 : (byte) 0);
        dest.writeValue(this.platformId);
        // A null date is written as -1 and any other date as epoch milliseconds; the constructor
        // maps -1 back to null.
        dest.writeLong(this.reservedUntil != null ? this.reservedUntil.getTime() : -1);
        // The enum is written as its ordinal, not getValue: RESERVED has value 5 but ordinal 6,
        // and null goes out as -1. Reading indexes values() by that ordinal, so both sides must
        // see the same constant order.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    public static final Creator<MpiTransactionRequest> CREATOR = new Creator<MpiTransactionRequest>() {
        @Override public MpiTransactionRequest createFromParcel(Parcel source) {return new MpiTransactionRequest(source);}

        @Override public MpiTransactionRequest[] newArray(int size) {return new MpiTransactionRequest[size];}
    };

    protected MpiTransactionRequest(Parcel in) {
        // The reads must follow exactly the order writeToParcel used, from the coupon list through
        // to the status int.
        this.couponList = in.createTypedArrayList(MpiCoupon.CREATOR);
        this.exceptionInfo = in.readParcelable(MpiExceptionInfo.class.getClassLoader());
        this.forceTransaction = in.readByte() != 0;
        this.platformId = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpReservedUntil = in.readLong();
        this.reservedUntil = tmpReservedUntil == -1 ? null : new Date(tmpReservedUntil);
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : MpiStatus.values()[tmpStatus];
    }
}
