package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's comment on a shared coupon. time is the display text of when it was written.
 */
public class Comment {

    @SerializedName("commentId")
    private long commentId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("text")
    private String text;
    @SerializedName("time")
    private String time;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }
}
