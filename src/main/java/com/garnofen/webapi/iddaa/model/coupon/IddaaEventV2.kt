/*
 * Holds one event on a coupon as Gson maps it from JSON: identifiers and versions for the event
 * and its market, the chosen outcomes, and enum statuses for betting, market and live state. All
 * constructor parameters have defaults, so keys absent from the JSON keep them, and the JSON key
 * sportId fills eventType.
 */
package com.garnofen.webapi.iddaa.model.coupon

import com.google.gson.annotations.SerializedName
import com.garnofen.webapi.iddaa.model.bulten.BettingStatus
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LiveEventStatus
import com.garnofen.webapi.iddaa.model.bulten.MarketStatus
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponEventStatus

/**
 * eventType is the only nullable enum here, so besides its NONE default it can hold null when the
 * JSON gives one.
 */
class IddaaEventV2(

        @SerializedName("eventStatus")
        var eventStatus: IddaaCouponEventStatus = IddaaCouponEventStatus.Normal,
        @SerializedName("sportId")
        var eventType: EventType? = EventType.NONE,
        @SerializedName("code")
        var code: String = "",
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("startDateEpoch")
        var startDateEpoch: Long = 1L,
        @SerializedName("outcomes")
        var outcomes: List<IddaaOutcomeV2> = arrayListOf(),
        @SerializedName("BID")
        var bid: Int = 0,
        @SerializedName("nevId")
        var nevId: Int = 0,
        @SerializedName("marketId")
        var marketId: Int = 0,
        @SerializedName("marketNo")
        var marketNo: String = "",
        @SerializedName("marketVersion")
        var marketVersion: Long = 0L,
        @SerializedName("SpecialOddsValue")
        var specialOddsValue: String? = null,
        @SerializedName("eventVersion")
        var eventVersion: Long = 0L,
        @SerializedName("marketName")
        var marketName: String = "",
        @SerializedName("isMarketSpecial")
        var isMarketSpecial: Boolean = false,
        @SerializedName("marketStatus")
        var marketStatus: MarketStatus = MarketStatus.OPEN,
        @SerializedName("isLive")
        var isLive: Boolean = false,
        @SerializedName("leagueCode")
        var leagueCode: String? = null,
        @SerializedName("eventBettingStatus")
        var bettingStatus: BettingStatus = BettingStatus.OPEN,
        @SerializedName("liveStatus")
        var liveStatus: LiveEventStatus = LiveEventStatus.WILL_NOT_BE_LIVE_MATCH
) {
    // True only when the event is live and betting is PAUSE or CLOSE; a non-live event gives false
    // whatever its bettingStatus, as does a live one with OPEN.
    fun checkLiveEventIsPause(): Boolean = isLive && (this.bettingStatus == BettingStatus.PAUSE ||
            this.bettingStatus == BettingStatus.CLOSE)
}
