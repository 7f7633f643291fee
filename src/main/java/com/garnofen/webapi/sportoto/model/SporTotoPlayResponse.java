/*
 * Holds the play code the server returns under the one-letter JSON key B.
 */
package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SporTotoPlayResponse implements Serializable {
    @SerializedName("B")
    private String playCode;

    public String getPlayCode() {
        return playCode;
    }
}
