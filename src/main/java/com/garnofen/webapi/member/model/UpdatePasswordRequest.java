package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing the password: the member's identity number and the new password.
 */
public class UpdatePasswordRequest {

    @SerializedName("tc")
    private String tc;
    @SerializedName("newPassword")
    private String newPassword;

    public UpdatePasswordRequest(String tc, String newPassword) {
        this.tc = tc;
        this.newPassword = newPassword;
    }
}
