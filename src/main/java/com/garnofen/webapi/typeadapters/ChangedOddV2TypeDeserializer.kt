package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import java.lang.reflect.Type

/**
 * Reads the changed odds of one market into a map keyed by outcome id, in the order they come.
 * They come as an array of changes, each naming its outcome ("N"), or as an object keyed by
 * outcome id. Null input gives an empty map.
 */
class ChangedOddV2TypeDeserializer : JsonDeserializer<LinkedHashMap<String, ChangedOddV2>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): LinkedHashMap<String, ChangedOddV2> {
        val result = LinkedHashMap<String, ChangedOddV2>()
        if (json == null || json.isJsonNull) return result
        if (json.isJsonArray) {
            json.asJsonArray.filterIsInstance<JsonObject>().forEach {
                val changedOdd = context.deserialize<ChangedOddV2>(it, ChangedOddV2::class.java)
                result[changedOdd.outcomeId] = changedOdd
            }
        } else {
            json.asJsonObject.entrySet().forEach { (outcomeId, value) ->
                if (value is JsonObject) {
                    val changedOdd = context.deserialize<ChangedOddV2>(value, ChangedOddV2::class.java)
                    if (changedOdd.outcomeId == null) changedOdd.outcomeId = outcomeId
                    result[outcomeId] = changedOdd
                }
            }
        }
        return result
    }
}
