/*
 * Gson writes this as the JSON body of an add or update call, and callers fill it only through
 * setters. Unset numbers go out as 0 and unset booleans as false. Under Gson's default settings,
 * null strings are left out of the body.
 */
package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body for adding or updating a member's bank account. accountId is set only for an update.
 */
public class MemberBankAccountRequestModel {

    /**
     * When adding an account, nothing sets this, so the body carries accountId 0.
     */
    @SerializedName("accountId")
    private int accountId;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("bankCode")
    private int bankCode;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("iban")
    private String iban;

    /**
     * SerializedName sends this under the isAgreementAccepted key, whatever the field is called.
     */
    @SerializedName("isAgreementAccepted")
    private boolean agreementAccepted;

    @SerializedName("isDefault")
    private boolean isDefault;

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAgreementAccepted(boolean agreementAccepted) {
        this.agreementAccepted = agreementAccepted;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
