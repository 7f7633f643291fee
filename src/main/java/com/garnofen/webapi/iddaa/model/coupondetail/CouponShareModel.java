package com.garnofen.webapi.iddaa.model.coupondetail;

import com.google.gson.annotations.SerializedName;

/**
 * The link a coupon is shared with.
 */
public class CouponShareModel {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
