package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType;

/**
 * Has no setters, so these fields are only ever filled by Gson deserialization. Missing keys leave
 * numbers at 0 and references at null.
 */
public class IddaaCouponListItemModel extends IddaaCouponListItemBaseModel {
    @SerializedName("couponID")
    private long couponID;

    @SerializedName("name")
    private String name;

    /**
     * Gson maps this by enum constant name. A value that matches no constant yields null, so
     * callers must handle a null type.
     */
    @SerializedName("type")
    private IddaaCouponType type;

    @SerializedName("cbsProviderId")
    private int cbsProviderId;

    /**
     * Stored as a long so epoch values beyond int range fit.
     */
    @SerializedName("expirationDateTimeEpoch")
    private long expirationDateTimeEpoch;

    @SerializedName("amount")
    private String amount;

    @SerializedName("barcode")
    private String barcode;

    @SerializedName("multipleCouponCount")
    private int multipleCouponCount;

    @SerializedName("multipleTranId")
    private String multipleTranId;

    /**
     * Kuponun miktar değeri (bahis miktarı). Hesaplanmış değer değildir. Backend'den gelen değeri döndürür.
     *
     * @return Kuponun miktar değeri (bahis miktarı)
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Barcode değeri
     *
     * @return Barcode değeri
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * Coupon Bilgi Servisi için provider id'si.
     *
     * @return Coupon Bilgi Servisi için provider id'si
     */
    public int getCbsProviderId() {
        return cbsProviderId;
    }

    /**
     * Kuponun ID değeri
     *
     * @return Kuponun ID değeri
     */
    public long getCouponID() {
        return couponID;
    }

    /**
     * Kuponun son oynama tarih ve saat değeri Epoch zaman formatında.
     *
     * @return Kuponun son oynama tarih ve saat değeri Epoch zaman formatında
     */
    public long getExpirationDateTimeEpoch() {
        return expirationDateTimeEpoch;
    }

    /**
     * Multiple Coupon Count
     *
     * @return Multiple Coupon Count
     */
    public int getMultipleCouponCount() {
        return multipleCouponCount;
    }

    /**
     * Multiple Transaction id (MultiTranId)
     *
     * @return Multiple Transaction id (MultiTranId)
     */
    public String getMultipleTranId() {
        return multipleTranId;
    }

    /**
     * Coupon name
     *
     * @return Coupon name
     */
    public String getName() {
        return name;
    }

    /**
     * Kupon tipi.
     *
     * @return Kupon tipi
     */
    public IddaaCouponType getType() {
        return type;
    }
}
