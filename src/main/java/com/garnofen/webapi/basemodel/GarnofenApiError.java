/*
 * Carries one error entry from a response as a code, a message and extra info. All three are
 * strings that Gson fills from the matching JSON keys.
 */
package com.garnofen.webapi.basemodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization can write it because all its fields are Strings.
 */
public class GarnofenApiError implements Serializable {
    @SerializedName("additionalInfo")
    private String additionalInfo;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
