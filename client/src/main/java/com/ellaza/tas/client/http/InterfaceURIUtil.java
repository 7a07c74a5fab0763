/*
 * Holds three search endpoint URLs, read from resources by key at class load; the search classes
 * append query parameters directly to them.
 */
package com.ellaza.tas.client.http;

import com.ellaza.logic.util.RequestUrlUtil;
import com.ellaza.logic.util.ResourceUtil;

/**
 * URLUtil.
 *
 */
public class InterfaceURIUtil extends RequestUrlUtil {
	public static String NEW_KEYWORD_SEARCH_POI_URL = ResourceUtil.getUrl("keywordsearch");
	public static String NEW_NEARBY_SEARCH_POI_URL = ResourceUtil.getUrl("nearbysearch");
	public static String NEW_TELPHONE_SEARCH_POI_URL = ResourceUtil.getUrl("telphonesearch");
}
