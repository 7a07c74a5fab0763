/*
 * Hands out one Cache per index, made on first request; computeIfAbsent makes concurrent first
 * calls share one instance.
 */
package com.ellaza.logic.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按编号取缓存, 同一编号得同一缓存.
 */
public class CacheFactory {

	private static Map<Integer, Cache> caches = new ConcurrentHashMap<Integer, Cache>();

	public static Cache getCache(int index) {
		return caches.computeIfAbsent(index, i -> new Cache());
	}
}
