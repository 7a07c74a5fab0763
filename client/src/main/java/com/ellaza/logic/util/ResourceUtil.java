/*
 * Loads url.properties from the classpath once, during class initialisation; if loading fails, the
 * class cannot be used and getUrl is never reached, while an unknown key gives null.
 */
package com.ellaza.logic.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 url.properties 中的接口地址.
 */
public class ResourceUtil {

	private static Properties urls = new Properties();
	static {
		try (InputStream in = ResourceUtil.class.getResourceAsStream("/url.properties")) {
			urls.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * @param key 接口名
	 * @return 接口地址
	 */
	public static String getUrl(String key) {
		return urls.getProperty(key);
	}
}
