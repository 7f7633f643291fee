/*
 * Turns a JSON object of markets into a map with the same keys. Each value becomes an outcome
 * group or a special market, depending on that entry's MTID. Entries are parsed with a separate
 * Gson instance, not the supplied context, and entries that are not objects are dropped.
 */
package com.garnofen.webapi.typeadapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.garnofen.webapi.core.CoreApi
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import java.lang.reflect.Type

internal class MarketStatusUpdateTypeDeserializer : JsonDeserializer<MutableMap<String, out BaseOutcomeGroupAndSpecialMarket>> {
    /**
     * Built from the core builder, so parsing uses that builder's adapters rather than this
     * deserializer's caller context.
     */
    private val gson: Gson = CoreApi.getGsonBuilder().create()
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MutableMap<String, out BaseOutcomeGroupAndSpecialMarket> {
        val result = mutableMapOf<String, BaseOutcomeGroupAndSpecialMarket>()
        // Null json returns an empty map. A non-object root makes asJsonObject throw.
        json?.asJsonObject?.entrySet()?.forEach {
            if (it.value is JsonObject) {
                // MTID must be a JSON number: toString keeps the quotes on a string value, so
                // toInt would throw. For example, MTID 7 gives an OutcomeGroupV2, while 0,
                // negative or missing gives a SpecialMarket.
                val mtid = it.value.asJsonObject.get("MTID")
                // A positive market type id marks an outcome group, anything else a special market
                if (mtid != null && !mtid.isJsonNull && mtid.toString().isNotEmpty() && mtid.toString().toInt() > "0".toInt()) {
                    val group = gson.fromJson(it.value, OutcomeGroupV2::class.java)
                    group?.let { outcomeGroup ->
                        result[it.key] = outcomeGroup
                    }
                } else {
                    val specialMarket = gson.fromJson(it.value, SpecialMarket::class.java)
                    result[it.key] = specialMarket
                }
            }
        }
        // Keys match the input object's keys, not ids read from the parsed values.
        return result
    }

}
