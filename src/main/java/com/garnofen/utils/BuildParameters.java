package com.garnofen.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garnofen.base.GarnofenApplication;

/**
 * Base addresses of the backend (API, gateway, bulletin, web site) and of the live socket feed.
 * None is built in: they all come from the system property "garnofen.server" (a base URL such as
 * http://127.0.0.1:8080; the live feed's from "garnofen.rt" where that is set), and each can be
 * overridden by a preference that the environment
 * switcher writes ("api", "gw", "bulten", "garnofen" for the site, "rt" for the live feed).
 * Without either, they point at port 8080 of this machine.
 */
public class BuildParameters {

    public static final String SERVER_PROPERTY = "garnofen.server";
    public static final String RT_PROPERTY = "garnofen.rt";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /** Prefix of the session cookie that web pages receive with the member token. */
    public static final String queryPrefix = "token=";
    /** Application token of the monitoring agent; a placeholder, as the other SDK keys are. */
    public static final String apiKey = "YOUR_NEWRELIC_APP_TOKEN";

    public static String apiUrl;
    public static String gwUrl;
    public static String bultenUrl;
    public static String siteUrl;
    public static String helpUrl;
    public static String scUrl;
    public static String appUrl;
    public static String COUPON_LOG_END_POINT;
    /** Address of the radio stream, unless a "radio_url" preference names another. */
    public static String radioUrl;
    /** Address of the live socket feed. */
    public static String RT_URL;

    static {
        switchEnvironment();
    }

    /**
     * Reads the addresses again, so that the environment chosen last takes effect.
     */
    public static void switchEnvironment() {
        String server = trimSlash(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
        SharedPreferences preferences = GarnofenApplication.getInstance() == null ? null
                : PreferenceManager.getDefaultSharedPreferences(GarnofenApplication.getInstance());

        apiUrl = read(preferences, "api", server) + "/";
        gwUrl = read(preferences, "gw", server) + "/";
        bultenUrl = read(preferences, "bulten", server) + "/";
        siteUrl = read(preferences, "garnofen", server);
        RT_URL = read(preferences, "rt", trimSlash(System.getProperty(RT_PROPERTY, server)));
        helpUrl = siteUrl + "/yardim";
        scUrl = siteUrl + "/sc";
        appUrl = siteUrl + "/mobil/garnofen.apk";
        COUPON_LOG_END_POINT = apiUrl + "CouponLog";
        radioUrl = siteUrl + "/radyo/stream";
    }

    private static String read(SharedPreferences preferences, String key, String server) {
        String value = preferences == null ? null : preferences.getString(key, null);
        return TextUtils.isEmpty(value) ? server : trimSlash(value);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
