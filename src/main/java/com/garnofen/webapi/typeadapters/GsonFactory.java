package com.garnofen.webapi.typeadapters;

import com.google.gson.Gson;
import com.garnofen.services.socket.helpers.MessageDeserializer;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.webapi.basemodel.banner.BannerType;
import com.garnofen.webapi.basemodel.banner.BannerTypeDeseriliazer;
import com.garnofen.webapi.core.CoreApi;

/**
 * The shared Gson of the API services and the live-score socket: CoreApi's bulletin adapters plus
 * the live-score message and banner type deserializers.
 */
public class GsonFactory {

    private static Gson gson;

    private GsonFactory() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = CoreApi.Companion.getGsonBuilder()
                    .registerTypeAdapter(LiveMessage.class, new MessageDeserializer())
                    .registerTypeAdapter(BannerType.class, new BannerTypeDeseriliazer())
                    .create();
        }
        return gson;
    }
}
