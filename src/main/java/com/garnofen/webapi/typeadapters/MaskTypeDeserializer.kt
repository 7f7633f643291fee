package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.webapi.iddaa.model.bulten.EventType
import java.lang.reflect.Type

/**
 * Reads the outcome masks (res/raw/filter*.json and the settings service): an object keyed by
 * sport id, e.g. {"1": {...}, "2": {...}}, each value a ProgramModel. Keys that name no EventType
 * are skipped; null input gives an empty map.
 */
class MaskTypeDeserializer : JsonDeserializer<HashMap<EventType, ProgramModel>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): HashMap<EventType, ProgramModel> {
        val result = HashMap<EventType, ProgramModel>()
        if (json == null || !json.isJsonObject) return result
        json.asJsonObject.entrySet().forEach { (key, value) ->
            val type = EventType[key] ?: EventType.values().firstOrNull { it.name == key }
            if (type != null && value.isJsonObject) {
                result[type] = context.deserialize(value, ProgramModel::class.java)
            }
        }
        return result
    }
}
