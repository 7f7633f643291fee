/*
 * Compares two values for sorting; the generic form puts null before any non-null value.
 */
package com.garnofen.utils;

/**
 * Null-safe comparisons for model sort orders; null sorts first.
 */
public class CompareUtils {

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static <T extends Comparable<T>> int compare(T first, T second) {
        // Same reference, including both null, gives 0 before any null check.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
