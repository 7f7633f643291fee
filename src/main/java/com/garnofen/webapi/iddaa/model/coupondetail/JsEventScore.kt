package com.garnofen.webapi.iddaa.model.coupondetail

/**
 * A score of the event, as the livescore script reads it (the short keys of EventScore).
 */
class JsEventScore(home: Int, away: Int, scoreType: Int) {
    @JvmField val H = home
    @JvmField val A = away
    @JvmField val T = scoreType
}
