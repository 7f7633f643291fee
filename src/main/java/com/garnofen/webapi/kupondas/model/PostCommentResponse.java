package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of writing a comment. When the member must first accept the sharing contract (error
 * 1104), it names the contract to show.
 */
public class PostCommentResponse {

    @SerializedName("contractId")
    private String contractId;

    public String getContractId() {
        return contractId;
    }
}
