/*
 * Lets Gson read loosely typed booleans: read peeks at the next token and picks the matching way
 * to consume it. write always emits a real JSON boolean or null, so a value that arrived as a
 * number or text goes back out as true or false.
 */
package com.garnofen.webapi.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a boolean written as true/false, as a number (non-zero is true) or as text ("true", "1").
 * JSON null gives null.
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // Any non-zero number, such as 2 or 0.5, gives true, and only zero gives false.
                return in.nextDouble() != 0;
            case STRING:
                String text = in.nextString().trim();
                // After trimming, only "true" in any letter case or exactly "1" gives true. For
                // example, " 1 " gives true, while "yes" gives false.
                return "true".equalsIgnoreCase(text) || "1".equals(text);
            default:
                // Arrays and objects are consumed whole, so the reader moves on to the next value,
                // and they read as null.
                in.skipValue();
                return null;
        }
    }
}
