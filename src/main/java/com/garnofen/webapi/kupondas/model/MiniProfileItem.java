package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member who liked, played or congratulated a shared coupon.
 */
public class MiniProfileItem {

    @SerializedName("username")
    private String username;
    @SerializedName("pictureUrl")
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getUsername() {
        return username;
    }
}
