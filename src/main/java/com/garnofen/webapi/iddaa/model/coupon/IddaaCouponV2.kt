/*
 * Holds one coupon as Gson maps it from JSON, with its events, variations, changed-event info and
 * status enums, and derives money amounts from the stored numbers. Every constructor parameter has
 * a default, so Kotlin gives the class a no-arg constructor and keys missing from the JSON keep
 * these defaults. getTotalGainMax caps multiply times totalOddMax at maxGain per coupon: multiply
 * 3, totalOddMax 40.0 and maxGain 100 give min(120.0, 100.0) = 100.0, then 200.0 for two coupons.
 * The amount methods never read couponAmount or totalGain, so those stored values may differ from
 * the computed ones.
 */
package com.garnofen.webapi.iddaa.model.coupon

import com.google.gson.annotations.SerializedName
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponPlayStatus
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType

class IddaaCouponV2(
        @SerializedName("barcode")
        var barcode: String? = null,
        @SerializedName("couponType")
        var couponType: IddaaCouponType = IddaaCouponType.COMBINE,
        @SerializedName("playStatus")
        var playStatus: IddaaCouponPlayStatus = IddaaCouponPlayStatus.NotControlled,
        @SerializedName("draw")
        var draw: Int = 0,
        @SerializedName("multiply")
        var multiply: Int = COMBINE_MULTIPLY_DEFAULT_VALUE,
        @SerializedName("numberOfColumns")
        var numberOfColumns: Int = 0,
        @SerializedName("columnUnitPrice")
        var columnUnitPrice: Double = 0.0,
        @SerializedName("couponAmount")
        var couponAmount: Double = 0.0,
        /**
         * Total odd max to play on coupon
         */
        @SerializedName("totalOddMax")
        var totalOddMax: Double = 0.0,
        @SerializedName("totalGain")
        var totalGain: Double = 0.0,
        @SerializedName("system")
        var system: String = "",
        @SerializedName("containsLiveEvent")
        var containsLiveEvent: Boolean = false,
        @SerializedName("containsComplexEvent")
        var containsComplexEvent: Boolean = false,
        @SerializedName("couponName")
        var couponName: String? = null,
        @SerializedName("multipleCouponId")
        var multipleCouponId: Int = 0,
        @SerializedName("multipleCouponCount")
        var multipleCouponCount: Int = 1,
        @SerializedName("referenceCouponNo")
        var referenceCouponNo: String? = null,
        @SerializedName("events")
        var events: List<IddaaEventV2> = arrayListOf(),
        @SerializedName("systemVariations")
        var systemVariations: List<SystemVariation> = arrayListOf(),
        @SerializedName("exceptionInfo")
        var exceptionInfo: ExceptionInfo? = null,
        @SerializedName("specialCoupon")
        var specialCoupon: SpecialCoupon? = null,
        @SerializedName("sharingPlayedCBS")
        var sharingPlayedCBS: String? = null,
        @SerializedName("changedEventInfoList")
        var changedEventInfoList: ArrayList<ChangedEventInfo> = ArrayList(),
        @SerializedName("variations")
        var variations: List<Variation> = ArrayList()
) {
    /**
     * Calculates total amount to pay for coupon
     */
    fun getCalculatedCouponAmount(): Double {
        // Column count times unit price times multiply: 4 columns at 2.5 with multiply 3 gives
        // 30.0, and zero columns gives 0.0.
        return (numberOfColumns * columnUnitPrice * multiply)
    }

    // Scales the per-coupon amount by multipleCouponCount, whose default of 1 leaves it unchanged;
    // 30.0 with a count of 2 gives 60.0.
    fun getTotalAmount() = getCalculatedCouponAmount() * multipleCouponCount.toDouble()

    // Gain per coupon is capped at maxGain and rounded to two decimals before multiplying by the coupon count
    fun getTotalGainMax(maxGain: Int) = Math.round(Math.min(multiply * totalOddMax, maxGain.toDouble()) * 100.0) / 100.0 * multipleCouponCount.toDouble()

    companion object {
        // Exposed to Java as a plain mutable static field; default arguments are evaluated at each
        // construction, so changing it alters the multiply of later coupons built without one.
        @JvmField
        var COMBINE_MULTIPLY_DEFAULT_VALUE = 3
        // The constructor's multiply default uses the combine value, not this one.
        const val SYSTEM_MULTIPLY_DEFAULT_VALUE = 1
    }
}
