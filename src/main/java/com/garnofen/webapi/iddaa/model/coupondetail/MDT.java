/*
 * Holds a value string, an int type and a bet id in public fields set by the constructor.
 */
package com.garnofen.webapi.iddaa.model.coupondetail;

public class MDT {

    public String V;
    public int T;
    public int BID;

    public MDT(String value, int type, int betId) {
        this.V = value;
        this.T = type;
        this.BID = betId;
    }
}
