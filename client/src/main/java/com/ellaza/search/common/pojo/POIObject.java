/*
 * A POI held as a map of named string fields; getName and getPhone read the fields name and phone,
 * and an absent field gives null.
 */
package com.ellaza.search.common.pojo;

import java.util.HashMap;
import java.util.Map;

/**
 * 电话号码搜索应答中的一个POI, 各字段按名存取.
 */
public class POIObject {
	private Map<String, String> fields = new HashMap<String, String>();

	public String get(String name) {
		return fields.get(name);
	}

	public void set(String name, String value) {
		fields.put(name, value);
	}

	public String getName() {
		return get("name");
	}

	public String getPhone() {
		return get("phone");
	}
}
