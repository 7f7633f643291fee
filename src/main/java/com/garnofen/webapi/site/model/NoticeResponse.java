package com.garnofen.webapi.site.model;

import com.google.gson.annotations.SerializedName;

/**
 * A general notice: d is its id, j its place in the showing order (smallest first).
 */
public class NoticeResponse {

    @SerializedName("id")
    private Integer d;

    @SerializedName("order")
    private int j;

    public Integer getD() {
        return d;
    }

    public int getJ() {
        return j;
    }
}
