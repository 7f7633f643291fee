package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2
import java.lang.reflect.Type

/**
 * Keys leagues by their code. The leagues come as an array, or as an object keyed by code; a
 * repeated code keeps the last league, and null input gives an empty map.
 */
internal class LeaugueV2TypeDeserializer : JsonDeserializer<HashMap<String, LeagueV2>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): HashMap<String, LeagueV2> {
        val result: HashMap<String, LeagueV2> = hashMapOf()
        val items = when {
            json == null || json.isJsonNull -> emptyList()
            json.isJsonArray -> json.asJsonArray.toList()
            else -> json.asJsonObject.entrySet().map { it.value }
        }
        items.filterIsInstance<JsonObject>().forEach {
            val league = context.deserialize<LeagueV2>(it, LeagueV2::class.java)
            result[league.code] = league
        }
        return result
    }
}
