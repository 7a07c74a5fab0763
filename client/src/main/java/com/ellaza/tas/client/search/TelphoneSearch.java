/*
 * Runs phone-number POI searches through one shared instance. A call looks up the cache, then
 * builds the URL from the query's own parameter string and fetches a result model from the phone
 * endpoint. Each returned POI becomes a PoiInfo with its id, name and phone, and non-empty lists
 * are cached.
 */
package com.ellaza.tas.client.search;

import com.ellaza.logic.cache.Cache;
import com.ellaza.logic.cache.CacheFactory;
import com.ellaza.tas.client.http.HttpClientUtil;
import com.ellaza.tas.client.http.InterfaceURIUtil;
import com.ellaza.tas.client.query.TelphoneSearchQuery;
import com.ellaza.tas.client.result.PoiInfo;
import com.ellaza.tas.dto.TelphonePoiModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 电话号码搜索.
 *
 */
public class TelphoneSearch {
	/**
	 * 单例模式.
	 */
	private static TelphoneSearch telphoneSearchService = new TelphoneSearch();

	private static Cache cache = CacheFactory.getCache(0);
	private static Log logger = LogFactory.getLog(TelphoneSearch.class);
	

	private TelphoneSearch() {
		
	}

	/**
	 * 通过城市以及电话号码检索POI信息.
	 * 
	 * @param query  只对电话以及城市中一个或者多个进行检索
	 * @param encode 未使用,编码取自查询对象.
	 * @return List<PoiInfo>
	 */
	public List<PoiInfo> search(TelphoneSearchQuery query, String encode) {
		// The cache key is the class name plus the query's parameter string, which includes city,
		// keyword, page, row count and encoding.
		String key = this.getClass().getName() + query.toString();
		@SuppressWarnings("unchecked")
		List<PoiInfo> poiInfos = (List<PoiInfo>) cache.get(key);
		if (null != poiInfos) {
			return poiInfos;
		}

		// TelphoneSearchQuery.validate throws for a null city itself rather than returning false.
		if (null != query && query.validate()) {
			logger.info("[UserIp]" + query.getIp() + "[ReqUrl]" + query);
			// No en= is added here, because the query's toString already ends with en= and its own
			// encode value.
			String url = InterfaceURIUtil.NEW_TELPHONE_SEARCH_POI_URL 
					+ query.toString();
			// The response is decoded with the query's encode, not with the encode argument.
			TelphonePoiModel tpm = (TelphonePoiModel) HttpClientUtil.getKryoObject(url, TelphonePoiModel.class, query.getEncode());
			poiInfos = new ArrayList<PoiInfo>();

			int poiSize = (tpm.getPois() != null) ? tpm.getPois().size() : 0;
			for (int i = 0; i < poiSize; i++) {
				PoiInfo poiInfo = new PoiInfo();
				// The id is read from the cid entry. Unlike the keyword and nearby searches, no
				// limit total is set here.
				poiInfo.setId(tpm.getPois().get(i).get("cid"));
				poiInfo.setName(tpm.getPois().get(i).getName());
				poiInfo.setPhone(tpm.getPois().get(i).getPhone());
				
			
				poiInfos.add(poiInfo);
			}
			
			// Empty results are left out of the cache, so repeating the query goes back to the
			// endpoint.
			if(poiSize > 0){
				cache.set(key, poiInfos);
			}
			
		} else {
			throw new NullPointerException("Poi搜索对象校验失败.");
		}

		return poiInfos;
	}
	/**
	 * 获取TelphoneSearch实例.
	 * 
	 * @return TelphoneSearch
	 */
	public static TelphoneSearch getInstance() {

		return telphoneSearchService;
	}

}
