package com.garnofen.webapi.utils;

import android.util.Base64;

/**
 * The Authorization header every API request carries: HTTP basic credentials naming this client
 * and its version.
 */
public class ApiConstants {

    private static final String CLIENT_NAME = "GarnofenAndroid";
    private static final String CLIENT_VERSION = "1.3.0";

    public static final String basicAuthHeader = "Basic "
            + Base64.encodeToString((CLIENT_NAME + ":" + CLIENT_VERSION).getBytes(), Base64.NO_WRAP);

    private ApiConstants() {
    }

    public static String getBasicAuth() {
        return basicAuthHeader;
    }
}
