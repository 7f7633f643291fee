package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the message detail request; the message is its first item.
 */
public class MessageDetail {

    @SerializedName("items")
    private List<MessageDetailItem> items;

    public List<MessageDetailItem> getItems() {
        return items;
    }
}
