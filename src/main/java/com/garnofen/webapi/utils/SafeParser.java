package com.garnofen.webapi.utils;

import android.text.TextUtils;

/**
 * Number and text conversions that never throw: text that does not parse gives 0.
 */
public class SafeParser {

    private SafeParser() {
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    /**
     * Null, empty or non-numeric text gives 0.
     */
    public static int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Null, empty or non-numeric text gives 0.
     */
    public static long parseLongSafe(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Joins the lines of a text with single spaces, so "a\r\nb" becomes "a b". Null gives "".
     */
    public static String replaceNewlines(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\r\\n]+", " ");
    }
}
