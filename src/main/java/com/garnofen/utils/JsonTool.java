/*
 * Turns objects into JSON with one shared Gson instance and stores that text as a string
 * preference under the key.
 */
package com.garnofen.utils;

import android.content.SharedPreferences;

import com.garnofen.tools.ShareTool;
import com.google.gson.Gson;

/**
 * JSON text for objects the app keeps in preferences.
 */
public class JsonTool {

    /**
     * Gson is thread-safe, so one static instance serves all calls.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static void saveAsJson(SharedPreferences prefs, String key, Object object) {
        ShareTool.saveString(prefs, key, toJson(object));
    }
}
