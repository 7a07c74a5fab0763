/*
 * Answer of the keyword and nearby searches, read back through Kryo: one map per POI on the
 * requested page, plus the count of all matches over every page.
 */
package com.ellaza.logic.search;

import java.util.List;
import java.util.Map;

/**
 * 关键字及周边搜索的应答.
 */
public class SerializeForPoiSearch {
	private List<Map<String, String>> poiList; // 本页POI: p 编号, n 名称, ph 电话
	private int nTotalPoiCount; // 全部匹配的条数

	public List<Map<String, String>> getPoiList() {
		return poiList;
	}

	public void setPoiList(List<Map<String, String>> poiList) {
		this.poiList = poiList;
	}

	public int getNTotalPoiCount() {
		return nTotalPoiCount;
	}

	public void setNTotalPoiCount(int nTotalPoiCount) {
		this.nTotalPoiCount = nTotalPoiCount;
	}
}
