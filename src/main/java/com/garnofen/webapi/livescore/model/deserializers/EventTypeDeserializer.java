package com.garnofen.webapi.livescore.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.garnofen.webapi.livescore.model.enumerations.EventType;

import java.lang.reflect.Type;

/**
 * Reads a EventType from its numeric code, given as a JSON number or numeric string, or from its
 * constant name. JSON null gives null; an unknown value gives UNDEFIEND.
 */
public class EventTypeDeserializer implements JsonDeserializer<EventType> {

    @Override
    public EventType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString().trim();
        try {
            return EventType.fromKey(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (EventType type : EventType.values()) {
                if (type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return EventType.UNDEFIEND;
        }
    }
}
