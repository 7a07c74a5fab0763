/*
 * Keeps objects by string key in a ConcurrentHashMap; a missing key gives null, and a null key or
 * value throws.
 */
package com.ellaza.logic.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内缓存.
 */
public class Cache {

	private Map<String, Object> values = new ConcurrentHashMap<String, Object>();

	public Object get(String key) {
		return values.get(key);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}
}
