/*
 * Holds one row of a showcase list. Gson fills the member fields from the server's JSON by their
 * annotated keys, and the header is attached later through setHeader, so one list can hold both
 * member rows and section-title rows.
 */
package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member in a showcase list with the figure the list ranks by. A row holding only a header is a
 * section title.
 */
public class ShowcaseItem {

    @SerializedName("number")
    private int number;
    @SerializedName("memberName")
    private String memberName;
    @SerializedName("userName")
    private String userName;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("badge")
    private int badge;
    @SerializedName("followerCount")
    private int followerCount;
    @SerializedName("playableCouponCount")
    private int playableCouponCount;
    @SerializedName("value")
    private String value;
    @SerializedName("valueDescription")
    private String valueDescription;

    /**
     * Being transient, Gson neither reads nor writes this field, so it is null on every parsed row
     * until setHeader sets it. Only setHeader changes it.
     */
    private transient ShowcaseHeaderModel header;

    public int getBadge() {
        return badge;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public ShowcaseHeaderModel getHeader() {
        return header;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getNumber() {
        return number;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPlayableCouponCount() {
        return playableCouponCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getValue() {
        return value;
    }

    public String getValueDescription() {
        return valueDescription;
    }

    public void setHeader(ShowcaseHeaderModel header) {
        this.header = header;
    }
}
