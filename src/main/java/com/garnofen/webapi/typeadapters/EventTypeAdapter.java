package com.garnofen.webapi.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import java.io.IOException;

/**
 * Writes a bulletin EventType as its numeric sport id and reads it back from a number or text.
 * Unknown ids give NONE.
 */
public class EventTypeAdapter extends TypeAdapter<EventType> {

    @Override
    public void write(JsonWriter out, EventType value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getValue());
        }
    }

    @Override
    public EventType read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString().trim();
        EventType type = EventType.get(text);
        if (type == null) {
            try {
                type = EventType.valueOf(text);
            } catch (IllegalArgumentException e) {
                type = EventType.NONE;
            }
        }
        return type;
    }
}
