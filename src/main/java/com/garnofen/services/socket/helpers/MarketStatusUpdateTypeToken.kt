package com.garnofen.services.socket.helpers

import com.google.gson.reflect.TypeToken
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket

/**
 * Type of the per-event value of a market status update: the event's markets keyed by market id.
 * MessageDeserializerV2 registers MarketStatusUpdateTypeDeserializer for it.
 */
class MarketStatusUpdateTypeToken : TypeToken<HashMap<String, BaseOutcomeGroupAndSpecialMarket>>()
