package com.garnofen.webapi.livescore.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.enumerations.DateTimeType;

import java.io.Serializable;

/**
 * Start time of one match period, in yyyy-MM-dd'T'HH:mm:ss. The minute shown for a running match
 * counts from the newest entry.
 */
public class MatchDateTime extends ListEvent implements Serializable {

    @SerializedName("T")
    private DateTimeType type;

    @SerializedName("V")
    private String value;

    public MatchDateTime() {
    }

    public DateTimeType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(DateTimeType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
