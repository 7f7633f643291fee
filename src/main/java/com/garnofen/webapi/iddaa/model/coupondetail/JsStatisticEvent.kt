package com.garnofen.webapi.iddaa.model.coupondetail

/**
 * A match statistic, as the livescore script reads it (the short keys of StatisticEvent).
 */
class JsStatisticEvent(eventId: Long, eventType: Int, home: String?, away: String?, bid: Int, mId: Int) {
    @JvmField val EID = eventId
    @JvmField val T = eventType
    @JvmField val H = home
    @JvmField val A = away
    @JvmField val BID = bid
    @JvmField val MID = mId
}
