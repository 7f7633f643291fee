/*
 * Describes one entry of the member's bank account list. This flat form carries the bank's code
 * and name directly instead of a nested Bank, plus flags for default and ATM use. Gson fills the
 * private fields from the JSON keys in the annotations. The Parcelable methods copy all eight
 * fields so an item can be handed between Android components.
 */
package com.garnofen.webapi.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberBankAccountListItem implements Parcelable {

    @SerializedName("bankCode")
    private int bankCode;
    @SerializedName("bankName")
    private String bankName;
    /**
     * Here the account id comes from the JSON key accountId, while MemberBankAccount reads its id
     * from the key id.
     */
    @SerializedName("accountId")
    private int accountId;
    @SerializedName("name")
    private String name;
    @SerializedName("iban")
    private String iban;
    @SerializedName("memberId")
    private int memberId;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("isAtmAllowed")
    private boolean isAtmAllowed;

    public MemberBankAccountListItem() {
    }

    public int getAccountId() {
        return accountId;
    }

    public int getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIban() {
        return iban;
    }

    public String getName() {
        return name;
    }

    public boolean isAtmAllowed() {
        return isAtmAllowed;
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
        dest.writeInt(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeInt(this.accountId);
        dest.writeString(this.name);
        dest.writeString(this.iban);
        dest.writeInt(this.memberId);
        // Each boolean takes one byte, 1 or 0, and reads back as true when nonzero. isDefault and
        // isAtmAllowed must therefore keep the same relative order on both sides, or the two flags
        // swap.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAtmAllowed ? (byte) 1 : (byte) 0);
    }

    protected MemberBankAccountListItem(Parcel in) {
        this.bankCode = in.readInt();
        this.bankName = in.readString();
        this.accountId = in.readInt();
        this.name = in.readString();
        this.iban = in.readString();
        this.memberId = in.readInt();
        this.isDefault = in.readByte() != 0;
        this.isAtmAllowed = in.readByte() != 0;
    }

    public static final Creator<MemberBankAccountListItem> CREATOR = new Creator<MemberBankAccountListItem>() {
        @Override
        public MemberBankAccountListItem createFromParcel(Parcel source) {
            return new MemberBankAccountListItem(source);
        }

        @Override
        public MemberBankAccountListItem[] newArray(int size) {
            return new MemberBankAccountListItem[size];
        }
    };
}
