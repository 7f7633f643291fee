package com.garnofen.webapi.iddaa.model.bulten

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Kind of a special market: an ordinary one or one played live.
 */
enum class SpecialMarketType : Serializable {
    @SerializedName("0") NONE,
    @SerializedName("1") LIVE_MARKET
}
