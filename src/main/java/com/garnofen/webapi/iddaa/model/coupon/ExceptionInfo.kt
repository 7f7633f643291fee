package com.garnofen.webapi.iddaa.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Why a coupon could not be calculated, with the text to show the member.
 */
class ExceptionInfo(
        @SerializedName("code")
        var code: String? = null,

        @SerializedName("userMessage")
        var userMessage: String? = null
)
