/*
 * Turns a live-score socket frame into a LiveMessage. The frame is a JSON object whose integer MT
 * selects a MessageType and whose M object holds the payload, and a payload class is chosen for
 * each type. Payloads are read by a private Gson that knows six enum deserializers, not through
 * the call's context. Several ListEvent payloads are stamped with the local receive time, and
 * unknown or unhandled types yield null.
 */
package com.garnofen.services.socket.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.ListEvent;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.MatchEvent;
import com.garnofen.webapi.livescore.model.deserializers.DateTimeTypeDeserializer;
import com.garnofen.webapi.livescore.model.deserializers.EventStatusTypeDeserializer;
import com.garnofen.webapi.livescore.model.deserializers.EventTypeDeserializer;
import com.garnofen.webapi.livescore.model.deserializers.ScoreTypeDeserializer;
import com.garnofen.webapi.livescore.model.deserializers.SportTypeDeserializer;
import com.garnofen.webapi.livescore.model.deserializers.TeamSideTypeDeserializer;
import com.garnofen.webapi.livescore.model.enumerations.DateTimeType;
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType;
import com.garnofen.webapi.livescore.model.enumerations.EventType;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

@SuppressWarnings("all")
@Instrumented
public class MessageDeserializer implements JsonDeserializer<LiveMessage> {

    /**
     * A separate Gson instance, so nested payload fields go through these enum deserializers; the
     * context passed to deserialize is never used.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(EventStatusType.class, new EventStatusTypeDeserializer())
            .registerTypeAdapter(DateTimeType.class, new DateTimeTypeDeserializer())
            .registerTypeAdapter(EventType.class, new EventTypeDeserializer())
            .registerTypeAdapter(ScoreType.class, new ScoreTypeDeserializer())
            .registerTypeAdapter(SportType.class, new SportTypeDeserializer())
            .registerTypeAdapter(TeamSideType.class, new TeamSideTypeDeserializer())
            .create();

    @Override public LiveMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        // Both MT and M are required: a missing member makes get return null and the chained call
        // throws, and a json that is not an object throws in getAsJsonObject.
        JsonObject objectWrapper = json.getAsJsonObject();
        MessageType type = MessageType.fromKey(objectWrapper.get("MT").getAsInt() );
        // No message is built for an MT value that fromKey does not map.
        if(type == null) return null;
        JsonObject messageObject = objectWrapper.get("M").getAsJsonObject();

        // Types without a case here fall through to the final null.
        switch(type){
            case STATUS_CHANGE:
                // setCurrent gets System.currentTimeMillis(), the epoch milliseconds at parse
                // time; only the ListEvent cases are stamped: STATUS_CHANGE, GOAL, MATCH_EVENT,
                // BASKET, EVENT_CHANGE and CANCEL_EVENT.
                ListEvent statusChange = gson.fromJson(messageObject, EventStatusChange.class);
                statusChange.setCurrent(System.currentTimeMillis());
                return new LiveMessage(type, statusChange);
            case GOAL:
                ListEvent goalScoreChange = gson.fromJson(messageObject, EventScoreChange.class);
                goalScoreChange.setCurrent(System.currentTimeMillis());
                return new LiveMessage(type, goalScoreChange);
            case POSSIBLE_GOAL:
                EventPossibleGoal possibleGoalChange = gson.fromJson(messageObject, EventPossibleGoal.class);
                return new LiveMessage(type, possibleGoalChange);
            case NEW_MATCH:
                LiveScoreMatch liveScoreMatch = gson.fromJson(messageObject, LiveScoreMatch.class);
                return new LiveMessage(type, liveScoreMatch);
            case MATCH_EVENT:
                // MATCH_EVENT, EVENT_CHANGE and CANCEL_EVENT share the MatchEvent payload, and
                // only the LiveMessage type tells them apart.
                ListEvent matchEvent = gson.fromJson(messageObject, MatchEvent.class);
                matchEvent.setCurrent(System.currentTimeMillis());
                return new LiveMessage(type, matchEvent);
            case SCORE_ADDED:
                // SCORE_ADDED and SCORE_UPDATE both carry an unstamped EventScore.
                EventScore scoreAdded = gson.fromJson(messageObject, EventScore.class);
                return new LiveMessage(type, scoreAdded);
            case BASKET:
                ListEvent basket = gson.fromJson(messageObject, EventBasketScore.class);
                basket.setCurrent(System.currentTimeMillis());
                return new LiveMessage(type, basket);
            case GOAL_CANCEL:
                EventGoalCancel goalCancel = gson.fromJson(messageObject, EventGoalCancel.class);
                return new LiveMessage(type, goalCancel);
            case TIME_CHANGE:
                EventTimeChange timeChange = gson.fromJson(messageObject, EventTimeChange.class);
                return new LiveMessage(type, timeChange);
            case EVENT_CHANGE:
                ListEvent changeEvent = gson.fromJson(messageObject, MatchEvent.class);
                changeEvent.setCurrent(System.currentTimeMillis());
                return new LiveMessage(type, changeEvent);
            case SCORE_UPDATE:
                EventScore eventScore = gson.fromJson(messageObject, EventScore.class);
                return new LiveMessage(type, eventScore);
            case CANCEL_EVENT:
                ListEvent cancelEvent = gson.fromJson(messageObject, MatchEvent.class);
                cancelEvent.setCurrent(System.currentTimeMillis());
                return new LiveMessage(type, cancelEvent);
            case START_TIME_CHANGE:
                MatchDateTime dateTime = gson.fromJson(messageObject, MatchDateTime.class);
                return new LiveMessage(type, dateTime);
        }



        // Reached when the switch has no case for type; tryParseEvent in the service drops a null
        // result.
        return null;
    }

}
