package com.garnofen.ui.tabstack.cache;

/**
 * In-memory cache of screen data by key.
 */
public interface N6Cache {

    void put(String key, Object o);

    <T> T get(String key);

    void remove(String key);

    void clear();
}
