/*
 * Holds one event as four public fields set by the constructor: type, message, timestamp and
 * params.
 */
package com.garnofen.webapi.iddaa.model.coupondetail;

public class JsMatchEvent {

    public int T;
    public String M;
    public int TS;
    public String P;

    public JsMatchEvent(int type, String msg, int timestamp, String params) {
        this.T = type;
        this.M = msg;
        this.TS = timestamp;
        this.P = params;
    }
}
