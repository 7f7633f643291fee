/*
 * Gson maps a JSON value of 0 or 1 to a constant through its SerializedName, and getValue returns
 * that numeric code.
 */
package com.garnofen.webapi.livescore.model.enumerations;

import com.google.gson.annotations.SerializedName;

/**
 * Source of a live-score match's data.
 */
public enum ProviderType {
    @SerializedName("0")
    UNDEFINED(0),
    @SerializedName("1")
    BETRADAR(1);

    ProviderType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
