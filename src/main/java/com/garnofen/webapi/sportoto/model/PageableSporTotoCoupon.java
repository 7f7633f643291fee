/*
 * One page of played coupons plus paging totals, decoded by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must touch the fields in
 * the same order, because a parcel holds no field names. CREATOR is what the platform calls to
 * rebuild an instance or an array of them.
 */
package com.garnofen.webapi.sportoto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PageableSporTotoCoupon implements Parcelable {

    @SerializedName("coupons")
    private List<SporTotoCoupon> coupons;

    @SerializedName("isAuthenticated")
    private boolean authenticated;

    @SerializedName("pageCount")
    private Integer pageCount;

    @SerializedName("recordPerPage")
    private Integer recordPerPage;

    @SerializedName("totalRecordCount")
    private Integer totalRecordCount;

    public List<SporTotoCoupon> getCoupons() {
        return coupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.coupons);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.authenticated ? (byte) 1 : (byte) 0);
        // writeValue tags each Integer with its type, so a null count comes back as null after the
        // round trip.
        dest.writeValue(this.pageCount);
        dest.writeValue(this.recordPerPage);
        dest.writeValue(this.totalRecordCount);
    }

    public PageableSporTotoCoupon() {
    }

    protected PageableSporTotoCoupon(Parcel in) {
        // The list is created first because readList adds into an existing list rather than
        // returning a new one.
        this.coupons = new ArrayList<SporTotoCoupon>();
        in.readList(this.coupons, SporTotoCoupon.class.getClassLoader());
        this.authenticated = in.readByte() != 0;
        this.pageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recordPerPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalRecordCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageableSporTotoCoupon> CREATOR = new Parcelable.Creator<PageableSporTotoCoupon>() {
        @Override
        public PageableSporTotoCoupon createFromParcel(Parcel source) {
            return new PageableSporTotoCoupon(source);
        }

        @Override
        public PageableSporTotoCoupon[] newArray(int size) {
            return new PageableSporTotoCoupon[size];
        }
    };
}
