/*
 * Base for live-score list items: Gson fills bid and nid from "BID" and "NID", while current has
 * no annotation and is set through setCurrent; nid has no setter.
 */
package com.garnofen.webapi.livescore.model;

import com.google.gson.annotations.SerializedName;

public class ListEvent {
    @SerializedName("BID")
    protected int bid;
    @SerializedName("NID")
    protected int nid;
    private long current;

    public int getBid() {
        return bid;
    }

    public long getCurrent() {
        return current;
    }

    public int getNid() {
        return nid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
