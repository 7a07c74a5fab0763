/*
 * 替身: POI 搜索服务器在此不可得, 此类代之. 它在本机按 url.properties 的三个地址作答,
 * 以 POI 数据文件做真实的检索, 应答为 SerializerUtil.serializer 的 Kryo 字节.
 * 参数: [端口, 缺省为 url.properties 中的] [数据文件, 缺省为 pois.txt]
 */
package com.ellaza.tas.stubs;

import com.ellaza.logic.search.SerializeForPoiSearch;
import com.ellaza.search.common.pojo.POIObject;
import com.ellaza.tas.client.http.InterfaceURIUtil;
import com.ellaza.tas.dto.TelphonePoiModel;
import com.ellaza.tas.util.GeometricOperations;
import com.ellaza.tas.util.SerializerUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class SearchServerStub {

	/** 每个POI: 编号, 名称, 电话, 城市, 经度, 纬度. */
	private static List<String[]> pois = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		URI keywordUri = URI.create(InterfaceURIUtil.NEW_KEYWORD_SEARCH_POI_URL);
		int port = args.length > 0 ? Integer.parseInt(args[0]) : keywordUri.getPort();
		InputStream data = args.length > 1 ? new FileInputStream(args[1])
				: SearchServerStub.class.getResourceAsStream("/pois.txt");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8))) {
			reader.lines().filter(line -> !line.isBlank()).forEach(line -> pois.add(line.split(",")));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(keywordUri.getPath(), exchange -> answer(exchange, SearchServerStub::keyword));
		server.createContext(URI.create(InterfaceURIUtil.NEW_NEARBY_SEARCH_POI_URL).getPath(),
				exchange -> answer(exchange, SearchServerStub::nearby));
		server.createContext(URI.create(InterfaceURIUtil.NEW_TELPHONE_SEARCH_POI_URL).getPath(),
				exchange -> answer(exchange, SearchServerStub::telphone));
		server.start();
		System.out.println("POI search stand-in on http://localhost:" + port + ", " + pois.size() + " POIs");
	}

	/** 以参数 en 的编码解出各参数, 检索, 并写回应答的Kryo字节. */
	private static void answer(HttpExchange exchange, Function<Map<String, String>, Object> search)
			throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		Charset charset = Charset.forName(params.get("en"));
		params.replaceAll((name, value) -> URLDecoder.decode(value, charset));
		byte[] body = (byte[]) SerializerUtil.serializer(search.apply(params))[0];
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** 第 pn 页 (自1起), 每页 rn 条. */
	private static List<String[]> page(List<String[]> matches, Map<String, String> params) {
		int rowNum = Integer.parseInt(params.get("rn"));
		int from = Math.min((Integer.parseInt(params.get("pn")) - 1) * rowNum, matches.size());
		return matches.subList(from, Math.min(from + rowNum, matches.size()));
	}

	private static SerializeForPoiSearch poiSearch(List<String[]> matches, Map<String, String> params) {
		List<Map<String, String>> poiList = new ArrayList<Map<String, String>>();
		for (String[] poi : page(matches, params)) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("p", poi[0]);
			item.put("n", poi[1]);
			item.put("ph", poi[2]);
			poiList.add(item);
		}
		SerializeForPoiSearch answer = new SerializeForPoiSearch();
		answer.setPoiList(poiList);
		answer.setNTotalPoiCount(matches.size());
		return answer;
	}

	/** 城市 c 中名称含 k 的POI. */
	private static Object keyword(Map<String, String> params) {
		return poiSearch(pois.stream()
				.filter(poi -> poi[3].equals(params.get("c")) && poi[1].contains(params.get("k")))
				.collect(Collectors.toList()), params);
	}

	private static double distance(String[] poi, Map<String, String> params) {
		return GeometricOperations.distance(Double.parseDouble(poi[4]), Double.parseDouble(poi[5]),
				Double.parseDouble(params.get("x")), Double.parseDouble(params.get("y")));
	}

	/** (x, y) 周围 r 米内, 名称含 k (若有) 的POI, 由近及远. */
	private static Object nearby(Map<String, String> params) {
		return poiSearch(pois.stream()
				.filter(poi -> distance(poi, params) <= Double.parseDouble(params.get("r"))
						&& poi[1].contains(params.getOrDefault("k", "")))
				.sorted(Comparator.comparingDouble(poi -> distance(poi, params))).collect(Collectors.toList()), params);
	}

	/** 电话含 k 的POI, c 不为空时限于城市 c. */
	private static Object telphone(Map<String, String> params) {
		String city = params.get("c");
		List<POIObject> found = new ArrayList<POIObject>();
		for (String[] poi : page(pois.stream().filter(poi -> poi[2].contains(params.get("k"))
				&& (city.isEmpty() || poi[3].equals(city))).collect(Collectors.toList()), params)) {
			POIObject item = new POIObject();
			item.set("cid", poi[0]);
			item.set("name", poi[1]);
			item.set("phone", poi[2]);
			found.add(item);
		}
		TelphonePoiModel answer = new TelphonePoiModel();
		answer.setPois(found);
		return answer;
	}
}
