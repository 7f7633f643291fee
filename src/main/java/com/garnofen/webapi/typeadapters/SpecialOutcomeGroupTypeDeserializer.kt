/*
 * Turns a JSON array of special markets into a map keyed by market id, deserializing each element
 * through the context. A later duplicate id overwrites an earlier one.
 */
package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import java.lang.reflect.Type

class SpecialOutcomeGroupTypeDeserializer : JsonDeserializer<MutableMap<String, out SpecialMarket>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): MutableMap<String, out SpecialMarket> {
        val result: MutableMap<String, SpecialMarket> = mutableMapOf()
        json?.let {
            // Null json gives an empty map. Non-array input makes asJsonArray throw.
            it.asJsonArray.forEach {
                val item = context.deserialize<SpecialMarket>(it, SpecialMarket::class.java)
                result[item.marketId] = item
            }
        }
        return result
    }
}
