package com.garnofen.webapi.livescore.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.garnofen.webapi.livescore.model.enumerations.SportType;

import java.lang.reflect.Type;

/**
 * Reads a SportType from its numeric code, given as a JSON number or numeric string, or from its
 * constant name. JSON null gives null; an unknown value gives UNDIFEND.
 */
public class SportTypeDeserializer implements JsonDeserializer<SportType> {

    @Override
    public SportType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString().trim();
        try {
            return SportType.fromKey(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (SportType type : SportType.values()) {
                if (type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return SportType.UNDIFEND;
        }
    }
}
