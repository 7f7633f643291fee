package com.garnofen.utils;

import java.util.Collection;

/**
 * Null-safe sizes: a null list or text has length 0.
 */
public class LengthUtils {

    public static int length(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int length(CharSequence text) {
        return text == null ? 0 : text.length();
    }
}
