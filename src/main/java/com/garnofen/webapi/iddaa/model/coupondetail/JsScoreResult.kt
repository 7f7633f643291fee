package com.garnofen.webapi.iddaa.model.coupondetail

/**
 * An official score of the event, as the livescore script reads it.
 */
class JsScoreResult(eventId: Long, scoreTypeNo: Int, homeScore: Int, awayScore: Int) {
    @JvmField val EID = eventId
    @JvmField val STN = scoreTypeNo
    @JvmField val HS = homeScore
    @JvmField val AS = awayScore
}
