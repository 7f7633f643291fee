/*
 * Adds a coupon count and a total amount to the shared count, date, time and total odd fields.
 * Gson fills both from same-named keys.
 */
package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

public class PossiblePendingCouponListItemModel extends IddaaCouponListItemBaseModel {

    @SerializedName("couponCount")
    private int couponCount;

    /**
     * Kept as the received String, with no numeric parsing. It is null when "totalAmount" is
     * absent.
     */
    @SerializedName("totalAmount")
    private String totalAmount;

    /**
     * Bekleyen kupon sayısı
     *
     * @return Bekleyen kupon sayısı
     */
    public int getCouponCount() {
        return couponCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
