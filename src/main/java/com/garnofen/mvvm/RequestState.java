/*
 * Five constants naming the states of a request, from idle to error.
 */
package com.garnofen.mvvm;

public enum RequestState {

    IDLE,
    LOADING,
    COMPLETE,
    REFRESH,
    ERROR

}
