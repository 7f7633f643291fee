/*
 * Keeps up to 32 entries, evicting the least recently used one, and serves reads only while
 * MemberManager holds a token.
 */
package com.garnofen.ui.tabstack.cache;

import androidx.collection.LruCache;

import com.garnofen.managers.MemberManager;

import timber.log.Timber;

public class LruN6CacheImpl implements N6Cache {

	LruCache<String, Object> publicCache = new LruCache<>(32);
	LruCache<String, Object> loggedInCache = new LruCache<>(32);

	@Override
	public void put(String key, Object o) {
		// Stored whatever the login state is, but readable only while logged in.
		loggedInCache.put(key, o);
	}

	@Override
	public <T> T get(String key) {
		// Cached values are only served while a member is logged in
		Object o = null;
		if (MemberManager.getInstance().getToken() != null) {
			o = loggedInCache.get(key);
		}

		if (o == null)
			return null;

		return (T) o;
	}

	@Override
	public void remove(String key) {
		Timber.d("removed from loggedInCache:%s", key);
		loggedInCache.remove(key);
	}

	@Override
	public void clear() {
		// Swapping in new instances drops every entry at once.
		publicCache = new LruCache<>(32);
		loggedInCache = new LruCache<>(32);
	}
}
