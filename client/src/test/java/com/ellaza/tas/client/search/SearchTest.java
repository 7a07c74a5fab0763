/*
 * Tests the keyword, nearby and telephone searches end to end against an in-process HTTP server.
 * startServer binds a free port, points the three InterfaceURIUtil addresses at it, and answers
 * every request with the Kryo bytes of the static answer field while logging path and raw query
 * into requests. Each test sets answer and clears requests before it searches, so the tests share
 * these two fields and cannot run in parallel.
 */
package com.ellaza.tas.client.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ellaza.logic.search.QueryForPoiKeyword;
import com.ellaza.logic.search.QueryForPoiNearby;
import com.ellaza.logic.search.SerializeForPoiSearch;
import com.ellaza.search.common.pojo.POIObject;
import com.ellaza.tas.client.http.InterfaceURIUtil;
import com.ellaza.tas.client.query.TelphoneSearchQuery;
import com.ellaza.tas.client.result.PoiInfo;
import com.ellaza.tas.dto.TelphonePoiModel;
import com.ellaza.tas.util.SerializerUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 经一个本地HTTP服务器测试三种搜索; 服务器以 answer 作答, 并记下所收请求的路径及原始参数.
 */
public class SearchTest {

	private static HttpServer server;
	/**
	 * Object the handler serializes for the next request; each test sets it before searching.
	 */
	private static Object answer;
	/**
	 * CopyOnWriteArrayList because the server thread adds entries while the test thread reads
	 * them.
	 */
	private static List<String> requests = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back below to build the base address.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The raw query keeps percent escapes, so the assertions see exactly what the client
			// sent.
			requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
			// Serialized anew on each request, so a test's change to answer applies to its next
			// call.
			byte[] body = (byte[]) SerializerUtil.serializer(answer)[0];
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort();
		InterfaceURIUtil.NEW_KEYWORD_SEARCH_POI_URL = base + "/keywordsearch?";
		InterfaceURIUtil.NEW_NEARBY_SEARCH_POI_URL = base + "/nearbysearch?";
		InterfaceURIUtil.NEW_TELPHONE_SEARCH_POI_URL = base + "/telphonesearch?";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Builds an answer with one POI per id, named 名称+id with phone 010-+id; total is the overall
	 * count and may exceed the listed POIs, to exercise the cap.
	 */
	private static SerializeForPoiSearch poiSearch(int total, String... ids) {
		List<Map<String, String>> poiList = new ArrayList<Map<String, String>>();
		for (String id : ids) {
			Map<String, String> poi = new HashMap<String, String>();
			poi.put("p", id);
			poi.put("n", "名称" + id);
			poi.put("ph", "010-" + id);
			poiList.add(poi);
		}
		SerializeForPoiSearch search = new SerializeForPoiSearch();
		search.setPoiList(poiList);
		search.setNTotalPoiCount(total);
		return search;
	}

	private static QueryForPoiKeyword keyword(String keyword) {
		QueryForPoiKeyword query = new QueryForPoiKeyword();
		query.setCity("北京");
		query.setKeyword(keyword);
		return query;
	}

	@Test
	public void keywordSearchCapsTotalEncodesAndCaches() throws Exception {
		answer = poiSearch(400, "1", "2");
		// Cleared so that get(0) and the size check count only this test's requests.
		requests.clear();
		// The keyword holds '&' to check that it is escaped rather than splitting the parameters,
		// and GBK checks re-encoding in a charset other than UTF-8.
		List<PoiInfo> pois = KeywordSearch.getInstance().search(keyword("咖啡&茶"), "GBK");
		assertEquals(2, pois.size());
		assertEquals("2", pois.get(1).getId());
		assertEquals("名称2", pois.get(1).getName());
		assertEquals("010-2", pois.get(1).getPhone());
		// A total of 400 comes back as 150: keyword totals are capped at 150.
		assertEquals(150, pois.get(1).getLimitTotal());
		// en comes first, and c and k arrive encoded in GBK, the charset passed to search.
		assertEquals("/keywordsearch?en=GBK&c=" + URLEncoder.encode("北京", "GBK") + "&k="
				+ URLEncoder.encode("咖啡&茶", "GBK") + "&pn=1&rn=10", requests.get(0));

		// The same query again returns the very same list and sends no second request, so the
		// first answer was cached.
		assertSame(pois, KeywordSearch.getInstance().search(keyword("咖啡&茶"), "GBK"));
		assertEquals(1, requests.size());
	}

	@Test
	public void emptyKeywordAnswerIsNotCached() {
		answer = poiSearch(0);
		requests.clear();
		assertTrue(KeywordSearch.getInstance().search(keyword("无此"), "UTF-8").isEmpty());
		KeywordSearch.getInstance().search(keyword("无此"), "UTF-8");
		// Two requests show that an answer with no POIs is not cached.
		assertEquals(2, requests.size());
	}

	@Test(expected = NullPointerException.class)
	public void emptyKeywordThrows() {
		// An empty keyword fails validate, and the search is expected to throw
		// NullPointerException.
		KeywordSearch.getInstance().search(keyword(""), "UTF-8");
	}

	@Test
	public void nearbySearchCapsTotalAt200() {
		answer = poiSearch(350, "7");
		requests.clear();
		QueryForPoiNearby query = new QueryForPoiNearby();
		query.setLongitude(116.4);
		query.setLatitude(39.9);
		query.setRadius(500);
		query.setKeyword("H&M");
		List<PoiInfo> pois = NearBySearch.getInstance().search(query, "UTF-8");
		assertEquals("7", pois.get(0).getId());
		// 350 becomes 200: nearby totals are capped at 200, not 150.
		assertEquals(200, pois.get(0).getLimitTotal());
		// Here too en comes first, and the '&' in the keyword arrives as %26.
		assertEquals("/nearbysearch?en=UTF-8&x=116.4&y=39.9&r=500&k=H%26M&pn=1&rn=10", requests.get(0));
	}

	@Test
	public void telphoneSearchReadsIdFromCid() {
		POIObject poi = new POIObject();
		poi.set("cid", "c9");
		poi.set("name", "电信营业厅");
		poi.set("phone", "10000");
		TelphonePoiModel model = new TelphonePoiModel();
		model.setPois(new ArrayList<POIObject>(List.of(poi)));
		answer = model;
		requests.clear();
		TelphoneSearchQuery query = new TelphoneSearchQuery();
		// City is left unset; the expected request carries an empty c.
		query.setKeyword("10000&10086");
		PoiInfo info = TelphoneSearch.getInstance().search(query, "UTF-8").get(0);
		// The id is read from the cid field.
		assertEquals("c9", info.getId());
		assertEquals("电信营业厅", info.getName());
		assertEquals("10000", info.getPhone());
		// Telephone requests put en last, after the query parameters, unlike the other two
		// searches.
		assertEquals("/telphonesearch?c=&k=10000%2610086&pn=1&rn=10&en=UTF-8", requests.get(0));
	}

	@Test(expected = NullPointerException.class)
	public void telphoneSearchWithNullCityThrows() {
		TelphoneSearchQuery query = new TelphoneSearchQuery();
		query.setCity(null);
		// A null city is expected to make the search throw NullPointerException.
		TelphoneSearch.getInstance().search(query, "UTF-8");
	}
}
