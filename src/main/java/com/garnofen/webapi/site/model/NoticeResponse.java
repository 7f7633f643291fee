package com.garnofen.webapi.site.model;

import com.google.gson.annotations.SerializedName;

/**
 * A general notice: its id and its place in the showing order (smallest first).
 */
public class NoticeResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("order")
    private int order;

    public Integer getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }
}
