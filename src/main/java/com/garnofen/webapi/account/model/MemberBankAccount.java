/*
 * Models a member's saved bank account from JSON, nesting a full Bank object under the bank key,
 * and carries it through Android parcels. writeToParcel and the Parcel constructor walk the same
 * six fields in the same order, so any added field must go into both at the same position.
 */
package com.garnofen.webapi.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberBankAccount implements Parcelable {

    @SerializedName("id")
    private int accountId;
    @SerializedName("memberId")
    private int memberId;
    @SerializedName("iban")
    private String iban;
    @SerializedName("bank")
    private Bank bank;
    @SerializedName("alias")
    private String alias;
    @SerializedName("isDefault")
    private boolean isDefault;

    public MemberBankAccount() {
    }

    public String getAlias() {
        return alias;
    }

    public Bank getBank() {
        return bank;
    }

    public String getIban() {
        return iban;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.accountId);
        dest.writeInt(this.memberId);
        dest.writeString(this.iban);
        // writeParcelable records the Bank class name before the Bank's own fields. When bank is
        // null it writes a null marker instead, and readParcelable then gives null back.
        dest.writeParcelable(this.bank, flags);
        dest.writeString(this.alias);
        // isDefault is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    protected MemberBankAccount(Parcel in) {
        this.accountId = in.readInt();
        this.memberId = in.readInt();
        this.iban = in.readString();
        // Bank's class loader is passed so the nested Bank's class can be resolved and built
        // through its CREATOR.
        this.bank = in.readParcelable(Bank.class.getClassLoader());
        this.alias = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MemberBankAccount> CREATOR = new Parcelable.Creator<MemberBankAccount>() {
        @Override
        public MemberBankAccount createFromParcel(Parcel source) {
            return new MemberBankAccount(source);
        }

        @Override
        public MemberBankAccount[] newArray(int size) {
            return new MemberBankAccount[size];
        }
    };
}
