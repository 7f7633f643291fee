package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaSpecialCouponType;

/**
 * Gson maps "T" by enum constant name. An unknown value leaves t null, while "RI" defaults to 0.
 */
public class SpecialCoupon {

    @SerializedName("RI")
    private long rI;

    @SerializedName("T")
    private IddaaSpecialCouponType t;

    public long getRI() {
        return rI;
    }

    public IddaaSpecialCouponType getT() {
        return t;
    }

    public void setRI(long rI) {
        this.rI = rI;
    }

    public void setT(IddaaSpecialCouponType t) {
        this.t = t;
    }
}
