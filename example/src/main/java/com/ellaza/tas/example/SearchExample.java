/*
 * Command-line demo: the first argument picks a keyword or nearby search, and any other word runs
 * a telephone search; the remaining arguments fill the query, and each result prints as id, name,
 * phone and total. All three searches pass UTF-8 as the charset.
 */
package com.ellaza.tas.example;

import com.ellaza.logic.search.QueryForPoiKeyword;
import com.ellaza.logic.search.QueryForPoiNearby;
import com.ellaza.tas.client.query.TelphoneSearchQuery;
import com.ellaza.tas.client.result.PoiInfo;
import com.ellaza.tas.client.search.KeywordSearch;
import com.ellaza.tas.client.search.NearBySearch;
import com.ellaza.tas.client.search.TelphoneSearch;

import java.util.List;

/**
 * 经本库做一次搜索, 逐行打印结果 (编号, 名称, 电话, 总条数). 参数:
 * keyword CITY KEYWORD | nearby LONGITUDE LATITUDE RADIUS [KEYWORD] | phone CITY NUMBER
 */
public class SearchExample {

	public static void main(String[] args) {
		List<PoiInfo> pois;
		// Arguments are not checked: too few throw ArrayIndexOutOfBoundsException, and malformed
		// numbers throw NumberFormatException.
		if ("keyword".equals(args[0])) {
			QueryForPoiKeyword query = new QueryForPoiKeyword();
			query.setCity(args[1]);
			query.setKeyword(args[2]);
			pois = KeywordSearch.getInstance().search(query, "UTF-8");
		} else if ("nearby".equals(args[0])) {
			QueryForPoiNearby query = new QueryForPoiNearby();
			query.setLongitude(Double.parseDouble(args[1]));
			query.setLatitude(Double.parseDouble(args[2]));
			query.setRadius(Integer.parseInt(args[3]));
			// The keyword is optional here; an empty one still passes validate, which checks only
			// the radius.
			query.setKeyword(args.length > 4 ? args[4] : "");
			pois = NearBySearch.getInstance().search(query, "UTF-8");
		} else {
			// Any first word other than keyword or nearby, not only phone, ends up here.
			TelphoneSearchQuery query = new TelphoneSearchQuery();
			query.setCity(args[1]);
			query.setKeyword(args[2]);
			pois = TelphoneSearch.getInstance().search(query, "UTF-8");
		}
		for (PoiInfo poi : pois) {
			System.out.println(poi.getId() + " " + poi.getName() + " " + poi.getPhone() + " " + poi.getLimitTotal());
		}
	}
}
