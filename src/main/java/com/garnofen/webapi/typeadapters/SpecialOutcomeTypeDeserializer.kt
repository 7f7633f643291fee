/*
 * Turns a JSON array of special program outcomes into a map keyed by outcome id, deserializing
 * each element through the context. A repeated id keeps only the last outcome.
 */
package com.garnofen.webapi.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garnofen.webapi.iddaa.model.bulten.SpecialProgramOutcomeV2
import java.lang.reflect.Type

class SpecialOutcomeTypeDeserializer : JsonDeserializer<MutableMap<String, out SpecialProgramOutcomeV2>>{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): MutableMap<String, SpecialProgramOutcomeV2> {

        val result: MutableMap<String, SpecialProgramOutcomeV2> = mutableMapOf()

        json?.let {
            // Null json gives an empty map. Any non-array input makes asJsonArray throw.
            it.asJsonArray.forEach {
                val programOutcome = context.deserialize<SpecialProgramOutcomeV2>(it, SpecialProgramOutcomeV2::class.java)
                result[programOutcome.id] = programOutcome
            }
        }
        return result
    }
}
