/*
 * Request body for createMessage; when Gson serializes it, the @SerializedName keys title and
 * message name its JSON fields.
 */
package com.garnofen.webapi.account.model;

import com.google.gson.annotations.SerializedName;

public class CreateMessageRequestModel {
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;

    public CreateMessageRequestModel(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
