package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the "I don't remember" activation form: contact details and a message for support.
 */
public class ActivisonRequestWithMessage {

    @SerializedName("memberId")
    private int memberId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("message")
    private String message;

    public ActivisonRequestWithMessage(int memberId, String name, String email, String phone, String message) {
        this.memberId = memberId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.message = message;
    }
}
