/*
 * Gson reads the withdrawal page reply into this holder. Missing balances stay 0 and a missing
 * items key leaves the list null.
 */
package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * What the withdrawal page needs: the balances and the accounts money can be paid to.
 */
public class WithdrawRequestModel {

    @SerializedName("balance")
    private double balance;

    @SerializedName("withdrawableBalance")
    private double withdrawableBalance;

    /**
     * Filled from the isBankasiBalance key, a value separate from both balance and
     * withdrawableBalance.
     */
    @SerializedName("isBankasiBalance")
    private double isBankasiBalance;

    @SerializedName("items")
    private ArrayList<WithdrawRequestModelItem> items;

    public double getBalance() {
        return balance;
    }

    public double getIsBankasiBalance() {
        return isBankasiBalance;
    }

    public ArrayList<WithdrawRequestModelItem> getItems() {
        return items;
    }

    public double getWithdrawableBalance() {
        return withdrawableBalance;
    }
}
