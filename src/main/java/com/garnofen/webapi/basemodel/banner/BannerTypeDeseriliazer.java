/*
 * A Gson deserializer that reads a banner type as a JSON number and resolves it through
 * BannerType.fromKey, so unknown codes become NOT_SET. It takes effect only once registered on a
 * GsonBuilder.
 */
package com.garnofen.webapi.basemodel.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BannerTypeDeseriliazer implements JsonDeserializer<BannerType> {
    @Override
    public BannerType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
        return BannerType.fromKey(json.getAsInt());
    }
}
