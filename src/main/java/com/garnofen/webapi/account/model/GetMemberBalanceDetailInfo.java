/*
 * Gson reads a member's balance reply into this holder. It has getters only. A key missing from
 * the JSON leaves its number at 0 and the warning text at null.
 */
package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's balance split into its parts, in TL.
 */
public class GetMemberBalanceDetailInfo {

    @SerializedName("totalBalance")
    private double totalBalance;

    @SerializedName("withdrawableBalance")
    private double withdrawableBalance;

    @SerializedName("point")
    private double point;

    @SerializedName("moneyAtm")
    private double moneyAtm;

    /**
     * Stays null when the reply carries no atmWarningText key, so callers showing it must allow
     * for that.
     */
    @SerializedName("atmWarningText")
    private String atmWarningText;

    public String getAtmWarningText() {
        return atmWarningText;
    }

    public double getMoneyAtm() {
        return moneyAtm;
    }

    public double getPoint() {
        return point;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public double getWithdrawableBalance() {
        return withdrawableBalance;
    }
}
