/*
 * Top-level Gson mapping of a coupon list response. It holds the total count, the list type, the
 * coupon items and the pending-coupon summaries.
 */
package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IddaaCouponListModel {
    @SerializedName("totalCount")
    public int totalCount;

    @SerializedName("couponListType")
    public int couponListType;

    @SerializedName("couponList")
    public List<IddaaCouponListItemModel> couponList;

    /**
     * The JSON key "waitingCouponDetails" differs from the field name. This list, like couponList,
     * is null when its key is absent.
     */
    @SerializedName("waitingCouponDetails")
    private List<PossiblePendingCouponListItemModel> possiblePendingCouponsList;


    public List<PossiblePendingCouponListItemModel> getPossiblePendingCouponsList() {
        return possiblePendingCouponsList;
    }

    public void setPossiblePendingCouponsList(List<PossiblePendingCouponListItemModel> possiblePendingCouponsList) {
        this.possiblePendingCouponsList = possiblePendingCouponsList;
    }
}
