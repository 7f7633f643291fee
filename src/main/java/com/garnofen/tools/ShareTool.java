/*
 * Static wrappers over SharedPreferences for strings, ints, booleans, a coupon stored as JSON, and
 * a JSON list of blocked provider ids. When prefs is null, the getters return the given default
 * and the save methods do nothing. remove is the exception: it calls prefs directly and uses
 * commit(), returning whether the write succeeded. The other writes use apply(), which returns at
 * once and persists in the background.
 */
package com.garnofen.tools;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garnofen.utils.JsonTool;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListItemModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class ShareTool {

    /**
     * JsonTool turns the coupon into JSON, which is stored as an ordinary string under key through
     * saveString, so a null prefs drops it silently.
     */
    public static void saveCoupon(SharedPreferences prefs, String key, IddaaCouponListItemModel model) {
        String couponJson = JsonTool.toJson(model);
        saveString(prefs, key, couponJson);
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            edit.apply();
        }
    }

    public static String getString(SharedPreferences prefs, String key, String defaultValue) {
        String value = defaultValue;
        if (prefs != null) {
            value = prefs.getString(key, defaultValue);
        }
        return value;
    }

    public static int getInt(SharedPreferences prefs, String key, int defaultValue) {
        int value = defaultValue;
        if (prefs != null) {
            value = prefs.getInt(key, defaultValue);
        }
        return value;
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        boolean value = defaultValue;
        if (prefs != null) {
            value = prefs.getBoolean(key, defaultValue);
        }
        return value;
    }

    public static void saveBoolean(SharedPreferences prefs, String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    /**
     * Unlike the other methods, a null prefs here throws NullPointerException. The commit is
     * synchronous, so the call blocks until the write finishes.
     */
    public static boolean remove(SharedPreferences prefs, String key) {
        return prefs.edit().remove(key).commit();
    }

    public static void saveInt(SharedPreferences prefs, String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }

    /**
     * Reads the "landscape_blocked_provider_list" JSON array. A missing key or a null prefs gives
     * a new empty list, while malformed JSON throws JsonSyntaxException to the caller.
     */
    public static ArrayList<Integer> getLandscapeBlockedProviders(SharedPreferences prefs) throws JsonSyntaxException {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds Integer elements instead of
        // the Doubles it uses for untyped numbers.
        Type listType = new TypeToken<ArrayList<Integer>>() {}.getType();

        String providers = getString(prefs, "landscape_blocked_provider_list", null);
        if(providers == null)
            return new ArrayList<Integer>();

        // Parsing goes through New Relic's Gson instrumentation wrapper around fromJson, so the
        // call is traced.
        return GsonInstrumentation.fromJson(gson, providers, listType);
    }

}
