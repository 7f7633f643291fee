package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * A system variation of a coupon: how many of the events form one column ("3" of 5), the events
 * per column with bankers, and whether the member picked it.
 */
public class SystemVariation {

    @SerializedName("value")
    private String value;

    @SerializedName("text")
    private String text;

    @SerializedName("numberOfEvents")
    private int numberOfEvents;

    @SerializedName("isSelected")
    private boolean selected;

    public int getNumberOfEvents() {
        return numberOfEvents;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNumberOfEvents(int numberOfEvents) {
        this.numberOfEvents = numberOfEvents;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
