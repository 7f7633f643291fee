/*
 * Gson reads each row of the member's withdrawal request list into this holder, which exposes
 * getters only.
 */
package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.account.model.enums.WithdrawStatus;

import java.util.Date;

/**
 * A withdrawal request the member made, with its state and whether it can still be cancelled.
 */
public class WithdrawRequestListItem {

    @SerializedName("requestId")
    private int requestId;

    @SerializedName("amount")
    private double amount;

    /**
     * Gson parses this with the date format its instance is configured with. A date text it cannot
     * parse fails the whole reply with a JsonSyntaxException.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("description")
    private String description;

    /**
     * Matched by constant name, so a status name that is not a WithdrawStatus constant becomes
     * null.
     */
    @SerializedName("status")
    private WithdrawStatus status;

    @SerializedName("isCancellable")
    private boolean cancellable;

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getRequestId() {
        return requestId;
    }

    public WithdrawStatus getStatus() {
        return status;
    }

    public boolean isCancellable() {
        return cancellable;
    }
}
