package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An account money can be withdrawn to, with the notes shown for it (the first is the heading).
 */
public class WithdrawRequestModelItem {

    @SerializedName("bankAccount")
    private MemberBankAccount bankAccount;

    @SerializedName("infoMessages")
    private ArrayList<String> infoMessages;

    public MemberBankAccount getBankAccount() {
        return bankAccount;
    }

    public ArrayList<String> getInfoMessages() {
        return infoMessages;
    }
}
