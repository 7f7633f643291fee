package com.garnofen.webapi.iddaa.model.coupondetail

/**
 * Score and selection texts the livescore script gives for a coupon event.
 */
class CouponScoreSelection(
    val primaryText: String? = null,
    val secondaryText: String? = null
)
