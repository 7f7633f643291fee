/*
 * Gson-mapped notification subscription read from JSON keys such as id, name, typeId and
 * isSubscribed; the client toggles the subscribed flag through setSubscribed and sorts
 * subscriptions by their numeric typeId.
 */
package com.garnofen.webapi.notification.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.utils.CompareUtils;

public class Subscription implements Comparable<Subscription> {

    @SerializedName("id")
    private int subscriptionId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("typeId")
    private int typeId;
    /**
     * type and info have no accessor in this class, so only Gson or reflection fills them.
     */
    @SerializedName("info")
    private String info;
    @SerializedName("isSubscribed")
    private boolean subscribed;
    @SerializedName("hasMultipleChoice")
    private boolean multipleChoice;

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean hasMultipleChoice() {
        return multipleChoice;
    }

    public int getId() {
        return subscriptionId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public int compareTo(Subscription o) {
        return CompareUtils.compare(this.typeId, o.typeId);
    }
}
