/*
 * Caps the total result count reported by keyword and nearby searches.
 */
package com.ellaza.tas.client.search;

/**
 * 规定各项搜索的最大限制条数.
 * 
 */

public class Constant {
	public static final int KEYSEARCH_LIMIT_TOTAL = 150;
	public static final int NEARBYSEARCH_LIMIT_TOTAL = 200;
}
