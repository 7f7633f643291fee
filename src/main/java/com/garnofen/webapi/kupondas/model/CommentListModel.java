package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a shared coupon's comments and the total number of its comments.
 */
public class CommentListModel {

    @SerializedName("commentList")
    private List<Comment> commentList;
    @SerializedName("totalCount")
    private int totalCount;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
