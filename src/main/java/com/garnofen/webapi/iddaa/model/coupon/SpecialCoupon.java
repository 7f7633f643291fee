package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaSpecialCouponType;

/**
 * Gson maps "T" by enum constant name. An unknown value leaves type null, while "RI" defaults to 0.
 */
public class SpecialCoupon {

    @SerializedName("RI")
    private long referenceId;

    @SerializedName("T")
    private IddaaSpecialCouponType type;

    public long getReferenceId() {
        return referenceId;
    }

    public IddaaSpecialCouponType getType() {
        return type;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setType(IddaaSpecialCouponType type) {
        this.type = type;
    }
}
