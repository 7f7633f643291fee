/*
 * Stand-in for de.evvarex.toolbox.util.StringUtils, a library that no registry serves. Only the
 * members the app calls, under the names it calls them by; written from those callers.
 */
package de.evvarex.toolbox.util;

/** Number parsing that falls back instead of throwing. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The int in text, or defaultValue when text is null or not an int. */
    public static int a(String text, int defaultValue) {
        Integer value = b(text);
        return value == null ? defaultValue : value;
    }

    /** The double in text, or defaultValue when text is null or not a number. */
    public static double a(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The int in text, or null when text is null or not an int. */
    public static Integer b(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
