package com.garnofen.exception;

/**
 * Reported to crash monitoring when an object that must be there turned out null.
 */
public class UnexpectedNullObjectException extends Exception {

    public UnexpectedNullObjectException(String message) {
        super(message);
    }
}
