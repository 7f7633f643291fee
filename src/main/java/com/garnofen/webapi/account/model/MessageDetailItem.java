package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Message that also carries the body text from the JSON key "content".
 */
public class MessageDetailItem extends Message {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
