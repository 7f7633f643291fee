package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Request body written by Gson with the keys "PrivacyLevel" and "CBSCouponNo". An unset
 * privacyLevel is sent as 0.
 */
public class ShareIddaaCouponRequestModel {

    @SerializedName("PrivacyLevel")
    private int privacyLevel;

    @SerializedName("CBSCouponNo")
    private String cbsCouponNo;


    /**
     * Kuponun CBS değeri.
     *
     * @return Kuponun CBS değeri
     */
    public String getCbsCouponNo() {
        return cbsCouponNo;
    }

    /**
     * Kuponun hangi gizlilik tipinde paylaşılacağı.
     *
     * @return Kuponun hangi gizlilik tipinde paylaşılacağı
     */
    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public void setCbsCouponNo(String cbsCouponNo) {
        this.cbsCouponNo = cbsCouponNo;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }
}
