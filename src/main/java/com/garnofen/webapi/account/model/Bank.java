/*
 * Holds one bank as read from JSON, mapping the keys id, code and name onto private fields, and
 * lets it be passed between Android components as a Parcelable. The parcel holds the three fields
 * in a fixed order, and the Parcel constructor must read them back in that same order.
 */
package com.garnofen.webapi.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bank implements Parcelable {

    @SerializedName("id")
    private int bankId;
    @SerializedName("code")
    private int bankCode;
    @SerializedName("name")
    private String bankName;

    public Bank() {
    }

    public int getCode() {
        return bankCode;
    }

    public int getId() {
        return bankId;
    }

    public String getName() {
        return bankName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bankId);
        dest.writeInt(this.bankCode);
        dest.writeString(this.bankName);
    }

    protected Bank(Parcel in) {
        this.bankId = in.readInt();
        this.bankCode = in.readInt();
        this.bankName = in.readString();
    }

    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
