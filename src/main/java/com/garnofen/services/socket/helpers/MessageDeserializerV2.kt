/*
 * Decodes a live socket message envelope into a LiveMessageV2 by reading its numeric MT key,
 * resolving it to a MessageType and parsing the M payload into the model class chosen for that
 * type. Payload parsing goes through a private Gson, built once per deserializer instance with
 * custom adapters for the livescore enums and changed-odds maps, rather than through the caller's
 * context. Six of the message types get a receipt timestamp written into their current field after
 * parsing. A key with no MessageType, or a type with no branch below, yields null instead of a
 * message.
 */
package com.garnofen.services.socket.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.garnofen.services.socket.model.LiveMessageV2
import com.garnofen.services.socket.model.events.EventBasketScore
import com.garnofen.services.socket.model.events.EventGoalCancel
import com.garnofen.services.socket.model.events.EventPossibleGoal
import com.garnofen.services.socket.model.events.EventScoreChange
import com.garnofen.services.socket.model.events.EventStatusChange
import com.garnofen.services.socket.model.events.EventTimeChange
import com.garnofen.services.socket.model.events.program.EventMarketStatusUpdate
import com.garnofen.services.socket.model.events.program.EventOddsChangedV2
import com.garnofen.services.socket.model.events.program.EventStatusUpdateV2
import com.garnofen.webapi.core.CoreApi
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.livescore.model.EventScore
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.livescore.model.MatchDateTime
import com.garnofen.webapi.livescore.model.MatchEvent
import com.garnofen.webapi.livescore.model.StatisticEvent
import com.garnofen.webapi.livescore.model.deserializers.DateTimeTypeDeserializer
import com.garnofen.webapi.livescore.model.deserializers.EventStatusTypeDeserializer
import com.garnofen.webapi.livescore.model.deserializers.EventTypeDeserializer
import com.garnofen.webapi.livescore.model.deserializers.ScoreTypeDeserializer
import com.garnofen.webapi.livescore.model.deserializers.SportTypeDeserializer
import com.garnofen.webapi.livescore.model.deserializers.TeamSideTypeDeserializer
import com.garnofen.webapi.livescore.model.enumerations.DateTimeType
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType
import com.garnofen.webapi.livescore.model.enumerations.EventType
import com.garnofen.webapi.livescore.model.enumerations.MessageType
import com.garnofen.webapi.livescore.model.enumerations.ScoreType
import com.garnofen.webapi.livescore.model.enumerations.SportType
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType
import com.garnofen.webapi.typeadapters.ChangedOddV2TypeDeserializer
import com.garnofen.webapi.typeadapters.MarketStatusUpdateTypeDeserializer
import java.lang.reflect.Type
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The caller's JsonDeserializationContext is never used, so any adapter a payload class needs must
 * be registered on the gson field below.
 */
class MessageDeserializerV2 : JsonDeserializer<LiveMessageV2> {

    /**
     * Starts from the shared CoreApi builder and adds the adapters below, so payload classes with
     * fields of these enum or odds map types decode through the custom deserializers.
     */
    private val gson =
        CoreApi.getGsonBuilder()
            .apply {
                registerTypeAdapter(MarketStatusUpdateTypeToken().type, MarketStatusUpdateTypeDeserializer())
                // Both map types are registered because Gson matches a registered adapter against
                // the exact declared type, so the HashMap registration alone would not cover a
                // field declared as LinkedHashMap.
                registerTypeAdapter(object : TypeToken<HashMap<String, ChangedOddV2>>() {}.type, ChangedOddV2TypeDeserializer())
                registerTypeAdapter(object : TypeToken<LinkedHashMap<String, ChangedOddV2>>() {}.type, ChangedOddV2TypeDeserializer())
                registerTypeAdapter(object : TypeToken<EventStatusType>() {}.type, EventStatusTypeDeserializer())
                registerTypeAdapter(object : TypeToken<DateTimeType>() {}.type, DateTimeTypeDeserializer())
                registerTypeAdapter(object : TypeToken<EventType>() {}.type, EventTypeDeserializer())
                registerTypeAdapter(object : TypeToken<ScoreType>() {}.type, ScoreTypeDeserializer())
                registerTypeAdapter(object : TypeToken<SportType>() {}.type, SportTypeDeserializer())
                registerTypeAdapter(object : TypeToken<TeamSideType>() {}.type, TeamSideTypeDeserializer())
            }
            .create()

    /**
     * Returns null rather than throwing for unknown or unhandled message types, so callers must
     * check the result before reading its type or payload.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LiveMessageV2? {

        val jsonObject = json.asJsonObject
        // The envelope is expected to be a JSON object with a numeric MT member, and the payload
        // under M is read only after this key resolves to a MessageType.
        val typeKey = jsonObject.get("MT").asInt
        // fromKey may give null for an unrecognised key, in which case the let block is skipped
        // and control falls through to the final return null.
        val messageType = MessageType.fromKey(typeKey)

        messageType?.let {
            val messageObject = jsonObject.get("M").asJsonObject
            when (messageType) {
                MessageType.STATUS_CHANGE -> {
                    // Receipt time in epoch milliseconds is stamped into current here and in the
                    // GOAL, MATCH_EVENT, BASKET, EVENT_CHANGE and CANCEL_EVENT branches, while
                    // every other branch returns its parsed object unchanged.
                    gson.fromJson(messageObject, EventStatusChange::class.java)
                        .also {
                            it.current = System.currentTimeMillis()
                        }
                }
                MessageType.GOAL -> {
                    gson.fromJson(messageObject, EventScoreChange::class.java)
                        .also {
                            it.current = System.currentTimeMillis()
                        }
                }
                MessageType.POSSIBLE_GOAL -> {
                    gson.fromJson(messageObject, EventPossibleGoal::class.java)
                }
                MessageType.NEW_MATCH -> {
                    gson.fromJson(messageObject, LiveScoreMatch::class.java)
                }
                // MATCH_EVENT, EVENT_CHANGE and CANCEL_EVENT all parse to MatchEvent, so only the
                // messageType stored in the wrapper tells these three apart downstream.
                MessageType.MATCH_EVENT -> {
                    gson.fromJson(messageObject, MatchEvent::class.java)
                        .also {
                            it.current = System.currentTimeMillis()
                        }
                }
                // SCORE_ADDED and SCORE_UPDATE share EventScore in the same way and are likewise
                // distinguished only by messageType.
                MessageType.SCORE_ADDED -> {
                    gson.fromJson(messageObject, EventScore::class.java)
                }
                MessageType.BASKET -> {
                    gson.fromJson(messageObject, EventBasketScore::class.java)
                        .also {
                            it.current = System.currentTimeMillis()
                        }
                }
                MessageType.GOAL_CANCEL -> {
                    gson.fromJson(messageObject, EventGoalCancel::class.java)
                }
                MessageType.TIME_CHANGE -> {
                    gson.fromJson(messageObject, EventTimeChange::class.java)
                }
                MessageType.EVENT_CHANGE -> {
                    gson.fromJson(messageObject, MatchEvent::class.java)
                        .also {
                            it.current = System.currentTimeMillis()
                        }
                }
                MessageType.SCORE_UPDATE -> {
                    gson.fromJson(messageObject, EventScore::class.java)
                }
                MessageType.CANCEL_EVENT -> {
                    gson.fromJson(messageObject, MatchEvent::class.java)
                        .also {
                            it.current = System.currentTimeMillis()
                        }
                }
                MessageType.START_TIME_CHANGE -> {
                   gson.fromJson(messageObject, MatchDateTime::class.java)
                }
                MessageType.STATISTIC_EVENT_UPDATE -> {
                    gson.fromJson(messageObject, StatisticEvent::class.java)
                }
                MessageType.ODDS_CHANGE_V2 -> {
                    gson.fromJson(messageObject, EventOddsChangedV2::class.java)
                }
                MessageType.EVENT_STATUS_UPDATE_V2 -> {
                    gson.fromJson(messageObject, EventStatusUpdateV2::class.java)
                }
                MessageType.MARKET_STATUS_UPDATE -> {
                    gson.fromJson(messageObject, EventMarketStatusUpdate::class.java)
                }
                // Message types without a handler produce no message
                else -> return null
            }.also {
                // The labeled return exits deserialize from inside the let lambda, pairing the
                // parsed payload with its messageType; the else branch has already returned null
                // before reaching this point.
                return@deserialize LiveMessageV2(messageType, it)
            }
        }

        // Reached only when MT maps to no MessageType.
        return null
    }
}
