package com.garnofen.utils

import java.util.SortedSet

/**
 * Adds value to the list kept under key, creating the list for a new key.
 */
fun <K, V> putInArray(map: MutableMap<K, ArrayList<V>>, key: K, value: V) {
    map.getOrPut(key) { ArrayList() }.add(value)
}

/**
 * Adds value to the sorted set kept under key, creating the set for a new key.
 */
@JvmName("putInSortedSet")
fun <K, V : Comparable<V>> putInArray(map: MutableMap<K, SortedSet<V>>, key: K, value: V) {
    map.getOrPut(key) { sortedSetOf() }.add(value)
}
