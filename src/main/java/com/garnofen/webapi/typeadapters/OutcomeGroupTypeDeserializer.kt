/*
 * Turns a JSON array of outcome groups into a map keyed by market id, deserializing each element
 * through the context. If two groups share a market id, the later one replaces the earlier.
 */
package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import java.lang.reflect.Type

class OutcomeGroupTypeDeserializer : JsonDeserializer<MutableMap<String, out OutcomeGroupV2>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): MutableMap<String, out OutcomeGroupV2> {
        val result: MutableMap<String, OutcomeGroupV2> = mutableMapOf()
        json?.let {
            // Null json gives an empty map. Any non-array input makes asJsonArray throw.
            it.asJsonArray.forEach {
                val item = context.deserialize<OutcomeGroupV2>(it, OutcomeGroupV2::class.java)
                result[item.marketId] = item
            }
        }
    return result
    }
}
