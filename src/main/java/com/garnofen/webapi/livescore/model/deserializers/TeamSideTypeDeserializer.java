package com.garnofen.webapi.livescore.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

import java.lang.reflect.Type;

/**
 * Reads a TeamSideType from its numeric code, given as a JSON number or numeric string, or from its
 * constant name. JSON null gives null; an unknown value gives UNDEFINED.
 */
public class TeamSideTypeDeserializer implements JsonDeserializer<TeamSideType> {

    @Override
    public TeamSideType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString().trim();
        try {
            return TeamSideType.fromKey(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (TeamSideType type : TeamSideType.values()) {
                if (type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return TeamSideType.UNDEFINED;
        }
    }
}
