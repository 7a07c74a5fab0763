/*
 * Runs keyword POI searches through one shared instance. Each call checks the cache, validates the
 * query, fetches a result object from the keyword endpoint, maps each returned POI map to a
 * PoiInfo, and caches non-empty lists. Every PoiInfo also carries the service's total hit count,
 * capped by Constant.
 */
package com.ellaza.tas.client.search;

import com.ellaza.logic.cache.Cache;
import com.ellaza.logic.cache.CacheFactory;
import com.ellaza.logic.search.QueryForPoiKeyword;
import com.ellaza.logic.search.SerializeForPoiSearch;
import com.ellaza.tas.client.http.HttpClientUtil;
import com.ellaza.tas.client.http.InterfaceURIUtil;
import com.ellaza.tas.client.result.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 关键字搜索.
 * 
 * 
 */
public class KeywordSearch {

	/**
	 * 单例模式.
	 */
	private static KeywordSearch keywordSearchService = new KeywordSearch();

	private static Cache cache = CacheFactory.getCache(0);
	private static Log logger = LogFactory.getLog(KeywordSearch.class);

	

	private KeywordSearch() {
		
	}

	/**
	 * 根据关键字、城市等参数查询POI.
	 * 
	 * @param query
	 *            Poi查询对象
	 * @param encode
	 *            返回查询结果编码
	 * @return List Poi信息
	 */
	public List<PoiInfo> search(QueryForPoiKeyword query, String encode) {
		// The key is the class name plus the query's string form, so equal query parameters reach
		// the same entry and other search classes' keys stay apart.
		String key = this.getClass().getName() + query.toString();
		@SuppressWarnings("unchecked")
		List<PoiInfo> poiInfos = (List<PoiInfo>) cache.get(key);
		// A cache hit returns the stored list object itself, without validating the query or
		// logging.
		if (null != poiInfos) {
			return poiInfos;
		}

		if (null != query && query.validate()) {
			logger.info("[UserIp]" + query.getIp() + "[ReqUrl]" + query);
			// The encode argument goes into the URL as en= ahead of the query string, and it is
			// also passed along for decoding the response.
			String url = InterfaceURIUtil.NEW_KEYWORD_SEARCH_POI_URL 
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
				
				// Every POI gets the same total count, clamped to 150: a total of 320 becomes 150,
				// while 40 stays 40.
				int pc = pois.getNTotalPoiCount();
				if (pc > Constant.KEYSEARCH_LIMIT_TOTAL) {
					pc = Constant.KEYSEARCH_LIMIT_TOTAL;
				}
				
				poiInfo.setLimitTotal(pc);
				
				poiInfos.add(poiInfo);
			}
			
			// Empty results are not cached, so the same query goes to the endpoint again on the
			// next call.
			if(poiSize > 0){
				cache.set(key, poiInfos);
			}
			
		} else {
			// A null or invalid query ends the call with a NullPointerException rather than an
			// empty list.
			throw new NullPointerException("Poi搜索对象校验失败.");
		}

		return poiInfos;
	}

	

	

	/**
	 * 获取KeywordSearch实例.
	 * 
	 * @return KeywordSearch
	 */
	public static KeywordSearch getInstance() {

		return keywordSearchService;
	}
}
