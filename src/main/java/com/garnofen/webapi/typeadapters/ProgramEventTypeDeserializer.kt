/*
 * Builds a map of program events keyed by event code from a JSON array, deserializing each element
 * through the context. It logs how many milliseconds the whole pass took. Elements that are not
 * objects are skipped, and null json or a null context yields an empty map.
 */
package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import java.lang.reflect.Type
import timber.log.Timber

internal class ProgramEventTypeDeserializer : JsonDeserializer<HashMap<String, ProgramEventV2>> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?, context: JsonDeserializationContext?): HashMap<String, ProgramEventV2> {
        // Wall-clock start time, used only for the timing log below.
        val start = System.currentTimeMillis()

        Timber.d("Deserialize execute started")
        val result: HashMap<String, ProgramEventV2> = hashMapOf()
        json?.asJsonArray?.forEach { jsonElement ->
            if (jsonElement is JsonObject) {
                context?.deserialize<ProgramEventV2>(jsonElement, ProgramEventV2::class.java)?.let {
                    // If two events share a code, the later one overwrites the earlier.
                    result.put(it.code, it)
                }
            }
        }
        Timber.d("Deserialize execute ms : %d", System.currentTimeMillis() - start)

        return result
    }
}
