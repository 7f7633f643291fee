package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.webapi.iddaa.model.bulten.EventType
import java.lang.reflect.Type

/**
 * Reads the bulletin categories with their event counts, sorted by category order. They come as
 * an object of counts keyed by sport id, e.g. {"1": 120, "2": 45}, or as an array of
 * {"eventType": 1, "count": 120}. Unknown sport ids are skipped.
 */
class BultenCategoryTypeDeserializer : JsonDeserializer<ArrayList<BultenCategory>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ArrayList<BultenCategory> {
        val result = ArrayList<BultenCategory>()
        when {
            json == null || json.isJsonNull -> return result
            json.isJsonObject -> json.asJsonObject.entrySet().forEach { (key, value) ->
                EventType[key]?.let { result.add(BultenCategory(it, value.asInt)) }
            }
            json.isJsonArray -> json.asJsonArray.filter { it.isJsonObject }.forEach {
                val item = it.asJsonObject
                val type = item.get("eventType")?.let { id -> EventType[id.asString] ?: EventType.values().firstOrNull { t -> t.name == id.asString } }
                if (type != null) result.add(BultenCategory(type, item.get("count")?.asInt ?: 0))
            }
        }
        result.sortWith(BultenCategoryOrderComparator())
        return result
    }
}
