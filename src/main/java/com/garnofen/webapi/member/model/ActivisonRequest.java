package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of activating a member account by the e-mail and phone the member confirms.
 */
public class ActivisonRequest {

    @SerializedName("memberId")
    private int memberId;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    public ActivisonRequest(int memberId, String email, String phone) {
        this.memberId = memberId;
        this.email = email;
        this.phone = phone;
    }
}
