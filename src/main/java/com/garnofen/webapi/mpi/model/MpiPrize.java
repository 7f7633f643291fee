/*
 * Describes a prize line read from JSON: the unit amount, how many were won and their total. Money
 * is held as BigDecimal so decimal values are kept exactly. The object goes through a Parcel in
 * the same field order on both sides.
 */
package com.garnofen.webapi.mpi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MpiPrize implements Parcelable {

    /** Kaç tl? */
    @SerializedName("amount") private BigDecimal amount;

    /** Kaç adet? */
    @SerializedName("quantity") private Integer quantity;

    /** Toplam kaç tl? */
    @SerializedName("totalAmount") private BigDecimal totalAmount;

    public MpiPrize() {
    }

    // GETTERS

    /** Kaç tl? */
    public BigDecimal getAmount() {
        return amount;
    }

    /** Kaç adet? */
    public Integer getQuantity() {
        return quantity;
    }

    /** Toplam kaç tl? */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BigDecimal is written as a Serializable object and Integer through writeValue; both
        // carry null, so absent JSON values come back as null after unparceling.
        dest.writeSerializable(this.amount);
        dest.writeValue(this.quantity);
        dest.writeSerializable(this.totalAmount);
    }

    public static final Creator<MpiPrize> CREATOR = new Creator<MpiPrize>() {
        @Override public MpiPrize createFromParcel(Parcel source) {return new MpiPrize(source);}

        @Override public MpiPrize[] newArray(int size) {return new MpiPrize[size];}
    };

    protected MpiPrize(Parcel in) {
        this.amount = (BigDecimal) in.readSerializable();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalAmount = (BigDecimal) in.readSerializable();
    }
}
