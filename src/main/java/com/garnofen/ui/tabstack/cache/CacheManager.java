/*
 * Lazily creates one process-wide holder for a single N6Cache backed by an LruN6CacheImpl.
 */
package com.garnofen.ui.tabstack.cache;

public class CacheManager {

	/**
	 * volatile stops the double-checked lock from exposing a half-built instance.
	 */
	private static volatile CacheManager instance = null;
	private N6Cache cache = new LruN6CacheImpl();

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		if (instance == null) {
			synchronized (CacheManager.class) {
				if (instance == null) {
					instance = new CacheManager();
				}
			}
		}

		return instance;
	}

	public N6Cache getCache() {
		return cache;
	}
}
