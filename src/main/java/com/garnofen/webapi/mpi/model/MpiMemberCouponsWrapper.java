/*
 * Wraps one page of a member's coupons as read by Gson, together with the total page count for
 * paging. The list starts empty, so it stays non-null when the JSON lacks the memberCoupons key.
 */
package com.garnofen.webapi.mpi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MpiMemberCouponsWrapper {

    /** Üyenin kuponları burada. */
    @SerializedName("memberCoupons") private List<MpiMemberCoupon> memberCoupons = new ArrayList<>();

    @SerializedName("isAuthenticated") private boolean authenticated;

    /** Toplam sayfa sayısı. */
    @SerializedName("totalPageCount") private int totalPageCount;

    public List<MpiMemberCoupon> getMemberCoupons() {
        return memberCoupons;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }
}
