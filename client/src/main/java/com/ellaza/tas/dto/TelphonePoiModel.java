/*
 * Answer of the telephone search, read back through Kryo: the POIObject entries found for the
 * request.
 */
package com.ellaza.tas.dto;

import com.ellaza.search.common.pojo.POIObject;

import java.util.List;

/**
 * 电话号码搜索的应答.
 */
public class TelphonePoiModel {
	private List<POIObject> pois;

	public List<POIObject> getPois() {
		return pois;
	}

	public void setPois(List<POIObject> pois) {
		this.pois = pois;
	}
}
