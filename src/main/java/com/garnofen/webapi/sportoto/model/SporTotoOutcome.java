/*
 * Serializable outcome of an event, read by Gson from id and name; only name has a getter, while
 * the id can only be set.
 */
package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SporTotoOutcome implements Serializable {

    @SerializedName("id")
    private Integer outcomeId;

    @SerializedName("name")
    private String name;

    public void setOutcomeId(Integer outcomeId) {
        this.outcomeId = outcomeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
