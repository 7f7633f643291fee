package com.garnofen.ui.taboutside.login.enums;

/**
 * Password status numbers that the password-status call returns, in their order: a status is
 * matched by its ordinal.
 */
public enum UnsafePasswordStatus {
    Safe,
    Unsafe,
    TokenIsInvalid
}
