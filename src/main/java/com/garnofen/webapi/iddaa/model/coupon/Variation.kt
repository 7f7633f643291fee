package com.garnofen.webapi.iddaa.model.coupon

/**
 * A variation of a system coupon; the same model as the coupon's system variations.
 */
typealias Variation = SystemVariation
