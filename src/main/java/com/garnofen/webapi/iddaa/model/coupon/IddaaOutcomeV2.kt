package com.garnofen.webapi.iddaa.model.coupon

import com.google.gson.annotations.SerializedName
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import java.math.BigDecimal

/**
 * The outcome picked for a coupon event. changedOdd is the last odd change seen for it; it is not
 * sent.
 */
class IddaaOutcomeV2(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("odd")
        var odd: Double = 0.0,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("mbc")
        var mbc: Int = 0,

        @Transient
        var changedOdd: ChangedOddV2? = null
) {
    /**
     * An odd of 1.00 or less cannot be played.
     */
    val isEnabled: Boolean
        get() = odd > 1.0

    /**
     * Two decimals, or none above 99, as the program shows odds.
     */
    fun getFormattedOdd(odd: Double): String {
        val value = BigDecimal(odd)
        return if (odd > 99) ProgramEventV2.ODD_NONE_DECIMAL_FORMATTER.format(value)
        else ProgramEventV2.ODD_FORMATTER.format(value)
    }
}
