/*
 * Gson-mapped league entry for notification settings: JSON keys fill the fields, setSelected lets
 * the client change the selection, and compareTo orders leagues by category alone.
 */
package com.garnofen.webapi.notification.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.utils.CompareUtils;

public class League implements Comparable<League> {

    @SerializedName("id")
    private int leagueId;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String leagueName;
    @SerializedName("category")
    private String category;
    @SerializedName("isSelected")
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCategory() {
        return category;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getId() {
        return leagueId;
    }

    @Override
    public int compareTo(League o) {
        return CompareUtils.compare(this.category, o.category);
    }
}
