/*
 * Base class for market models that Gson fills from JSON, mapping short keys such as "MV" and "MS"
 * onto named fields whose defaults stay when a key is absent.
 */
package com.garnofen.webapi.iddaa.model.bulten

import com.google.gson.annotations.SerializedName

abstract class BaseOutcomeGroupAndSpecialMarket(
        @SerializedName("ID")
        var marketId: String = "",

        @SerializedName("MV")
        var marketVersion: Long = 0,

        @SerializedName("NO")
        var marketNo: Long? = null,

        @SerializedName("MN")
        var marketName: String? = null,

        @SerializedName("MBS")
        var mbs: String = "0",

        @SerializedName("MS")
        var marketStatus: MarketStatus = MarketStatus.OPEN

) {
        // Market number zero-padded to five digits, or empty when there is none
        val formattedMarketNo: String
                get() = getMarketNoString(marketNo)

        companion object {
                @JvmStatic
                fun getMarketNoString(marketNo: Long?): String {
                        // Pads with zeros to at least five digits but never cuts digits: 42 gives
                        // "00042", 123456 stays "123456".
                        return if (marketNo == null) "" else String.format("%05d", marketNo)
                }
        }
}
