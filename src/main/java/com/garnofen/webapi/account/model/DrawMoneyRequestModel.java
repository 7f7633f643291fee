package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a withdrawal request: the amount and the bank account it is paid to.
 */
public class DrawMoneyRequestModel {

    @SerializedName("bankCode")
    private int bankCode;

    @SerializedName("bankId")
    private int bankId;

    @SerializedName("iban")
    private String iban;

    @SerializedName("amount")
    private double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
