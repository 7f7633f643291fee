package com.garnofen.webapi.iddaa.model.coupondetail

/**
 * The coupon's outcome of the event, as the livescore script reads it.
 */
class OutcomeId(outcomeId: Int, outcomeTypeID: Int, status: Int) {
    @JvmField val OID = outcomeId
    @JvmField val OTID = outcomeTypeID
    @JvmField val S = status
}
