/*
 * Serializable group of coupon events under one column id, filled by Gson from the id and events
 * keys or built client-side through its setters.
 */
package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Column implements Serializable {

    @SerializedName("id")
    private Integer columnId;

    @SerializedName("events")
    private List<SporTotoEvent> events;


    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }

    public List<SporTotoEvent> getEvents() {
        return events;
    }

    public void setEvents(List<SporTotoEvent> events) {
        this.events = events;
    }
}
