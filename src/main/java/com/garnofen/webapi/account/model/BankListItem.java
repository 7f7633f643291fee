package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bank that an account can be added for; its code also opens the IBANs of that bank.
 */
public class BankListItem {

    @SerializedName("bankCode")
    private int bankCode;

    @SerializedName("bankName")
    private String bankName;

    public int getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}
