package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of writing a comment on a shared coupon.
 */
public class PostCommentModel {

    @SerializedName("feedId")
    private String feedId;
    @SerializedName("text")
    private String text;

    public PostCommentModel(String feedId, String text) {
        this.feedId = feedId;
        this.text = text;
    }
}
