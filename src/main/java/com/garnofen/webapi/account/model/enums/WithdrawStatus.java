package com.garnofen.webapi.account.model.enums;

/**
 * State of a withdrawal request, sent by its name.
 */
public enum WithdrawStatus {
    WaitingForApproval,
    WaitingForPayment,
    Paid,
    NotPaid
}
