package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Shared base for coupon list items and pending-coupon groups. Date, time and total odd are kept
 * as the strings received and are never parsed here.
 */
public class IddaaCouponListItemBaseModel {

    @SerializedName("eventCount")
    private int eventCount;

    @SerializedName("playedDate")
    private String playedDate;

    @SerializedName("playedTime")
    private String playedTime;

    /**
     * Kept as a String, so any formatting of the odd comes from the JSON as is.
     */
    @SerializedName("totalOdd")
    private String totalOdd;


    /**
     * Couponun içindeki event sayısı
     *
     * @return Coupon içindeki event sayısı
     */
    public int getEventCount() {
        return eventCount;
    }


    /**
     * Oynama tarihi değeri. Hesaplanmış değer değildir. Backend'den gelen değeri döndürür.
     *
     * @return Oynama tarihi değeri
     */
    public String getPlayedDate() {
        return playedDate;
    }

    /**
     * Oynama saati değeri. Hesaplanmış değer değildir. Backend'den gelen değeri döndürür.
     *
     * @return Oynama saati değeri
     */
    public String getPlayedTime() {
        return playedTime;
    }

    /**
     * Kuponun toplam oran değeri
     *
     * @return Kuponun toplam oran değeri
     */
    public String getTotalOdd() {
        return totalOdd;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public void setPlayedDate(String playedDate) {
        this.playedDate = playedDate;
    }

    public void setPlayedTime(String playedTime) {
        this.playedTime = playedTime;
    }

    public void setTotalOdd(String totalOdd) {
        this.totalOdd = totalOdd;
    }
}
