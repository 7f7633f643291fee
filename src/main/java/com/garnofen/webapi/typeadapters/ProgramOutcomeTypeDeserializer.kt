package com.garnofen.webapi.typeadapters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2
import java.lang.reflect.Type

/**
 * The program outcome response comes in two formats: an array of outcomes,
 * or an object mapping outcome ids to odds like this:
 * {
 * "outcomes": {
 * "SPN60": 5.3,
 * "SPN150": 10,
 * "SPN135": 2.5,
 * "SPN165": 4,
 * "SPN255": 11,
 * "SPN270": 16,
 * "SPN75": 6.8,
 * "SPN240": 13,
 * "SPN120": 2.4,
 * "SPN285": 20,
 * "SPN195": 8.8,
 * "SPN90": 4.6,
 * "SPN180": 6.4,
 * "SPN45": 2,
 * "SPN210": 9.7,
 * "SPN225": 10,
 * "SPN300": 9.5,
 * "SPN15": 1.75,
 * "SPN330": 1.25,
 * "SPN30": 2.3,
 * "SPN105": 3.4,
 * "SPN0": 2.1,
 * "SPN315": 30,
 * "SPN120": 2.4
 * },
 * "error": false
 * }
 */
internal class ProgramOutcomeTypeDeserializer : JsonDeserializer<Map<String, out ProgramOutcomeV2>> {
    /**
     * Null input returns an empty map.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Map<String, ProgramOutcomeV2> {

        val result: MutableMap<String, ProgramOutcomeV2> = mutableMapOf()

        json?.let {
            // Array form: each entry is fully deserialized and keyed by its id, and a repeated id
            // keeps the last outcome.
            if (json is JsonArray) {
                json.forEach {
                    val programOutcome = context.deserialize<ProgramOutcomeV2>(it, ProgramOutcomeV2::class.java)
                    result[programOutcome.id] = programOutcome
                }
            } else {
                // Object form returns straight away, so the result map is not used. Each key and
                // number pair becomes an outcome holding only id and odd. For example, "SPN15":
                // 1.75 gives id SPN15 with odd 1.75.
                return it.getAsJsonObject().entrySet().map {

                    val programOutcomeV2 = ProgramOutcomeV2()
                    programOutcomeV2._odd = it.value.asDouble
                    programOutcomeV2.id = it.key
                    it.key to programOutcomeV2

                }.toMap()
            }
        }

        return result
    }
}
