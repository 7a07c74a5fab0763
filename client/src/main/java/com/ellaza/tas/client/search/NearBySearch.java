/*
 * Runs nearby POI searches through one shared instance. A call checks the cache, validates the
 * query, fetches a result object from the nearby endpoint, and maps each POI map to a PoiInfo.
 * Only non-empty lists are cached, and each PoiInfo carries the total hit count capped by
 * Constant.
 */
package com.ellaza.tas.client.search;

import com.ellaza.logic.cache.Cache;
import com.ellaza.logic.cache.CacheFactory;
import com.ellaza.logic.search.QueryForPoiNearby;
import com.ellaza.logic.search.SerializeForPoiSearch;
import com.ellaza.tas.client.http.HttpClientUtil;
import com.ellaza.tas.client.http.InterfaceURIUtil;
import com.ellaza.tas.client.result.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 周边搜索.
 * 
 */
public class NearBySearch {
	/**
	 * 单例模式.
	 */
	private static NearBySearch nearBySearchService = new NearBySearch();

	private static Cache cache = CacheFactory.getCache(0);
	private static Log logger = LogFactory.getLog(NearBySearch.class);

	
	public List<PoiInfo> search(QueryForPoiNearby query, String encode) {
		// The key joins the class name with the query's string form, so identical queries share an
		// entry and keys stay distinct from the other search classes.
		String key = this.getClass().getName() + query.toString();
		@SuppressWarnings("unchecked")
		List<PoiInfo> poiInfos = (List<PoiInfo>) cache.get(key);
		// On a hit the cached list is returned as is, and the query is never validated or logged.
		if (null != poiInfos) {
			return poiInfos;
		}

		if (null != query && query.validate()) {
			logger.info("[UserIp]" + query.getIp() + "[ReqUrl]" + query);
			// The en= parameter comes from the encode argument, which is also used to decode the
			// response.
			String url = InterfaceURIUtil.NEW_NEARBY_SEARCH_POI_URL 
					 + "en=" + encode + "&" + query.toString();
			SerializeForPoiSearch pois = (SerializeForPoiSearch) HttpClientUtil.getKryoObject(url,
					SerializeForPoiSearch.class, encode);
			poiInfos = new ArrayList<PoiInfo>();

			int poiSize = (pois.getPoiList() != null) ? pois.getPoiList().size() : 0;
			for (int i = 0; i < poiSize; i++) {
				PoiInfo poiInfo = new PoiInfo();
				poiInfo.setId(pois.getPoiList().get(i).get("p"));
				poiInfo.setName(pois.getPoiList().get(i).get("n"));
				poiInfo.setPhone(pois.getPoiList().get(i).get("ph"));
				
				// The service total is clamped to 200 for each POI: 250 becomes 200, and 120 stays
				// 120.
				int pc = pois.getNTotalPoiCount();
				if (pc > Constant.NEARBYSEARCH_LIMIT_TOTAL) {
					pc = Constant.NEARBYSEARCH_LIMIT_TOTAL;
				}
				
				poiInfo.setLimitTotal(pc);
				
				poiInfos.add(poiInfo);
			}
			
			// Only non-empty lists are stored, so a query with no results is sent again on every
			// call.
			if(poiSize > 0){
				cache.set(key, poiInfos);
			}
			
		} else {
			// The check fails for a null query or one that does not validate, and the method
			// throws instead of returning a list.
			throw new NullPointerException("Poi搜索对象校验失败.");
		}

		return poiInfos;
	}
	
	
	/**
	 * 获取NearBySearch实例.
	 * 
	 * @return NearBySearch
	 */
	public static NearBySearch getInstance() {

		return nearBySearchService;
	}

}
