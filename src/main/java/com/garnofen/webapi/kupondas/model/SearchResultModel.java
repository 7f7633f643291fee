package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member found by the member search: the shown name and the member name that opens the profile.
 */
public class SearchResultModel {

    @SerializedName("name")
    private String name;
    @SerializedName("memberName")
    private String memberName;

    public String getMemberName() {
        return memberName;
    }

    public String getName() {
        return name;
    }
}
