package com.garnofen.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * The literal "null" in any case counts as blank, as do whitespace-only strings.
     */
    public static boolean isNullOrBlank(String value) {
        return value == null ||
                "null".equalsIgnoreCase(value) ||
                value.trim().length() == 0;
    }

    public static boolean isNotNullOrBlank(String value) {
        return !isNullOrBlank(value);
    }

    /**
     * Unlike isNullOrBlank, whitespace and the text "null" count as non-empty here.
     */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The short forms that most screens call: empty text is null or "", an empty collection null
     * or without elements.
     */
    public static boolean isEmpty(CharSequence text) {
        return isEmptyText(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isEmptyCollection(collection);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmptyText(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return isNotEmptyCollection(collection);
    }

    public static boolean isNotEmptyCollection(Collection<?> collection) {
        return !isEmptyCollection(collection);
    }

    public static boolean isNullOrZero(Integer integer) {
        return integer == null || integer == 0;
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return isEmptyMap(map);
    }

}
