/*
 * Sends a GET to a search URL and reads the body back as a Kryo object of the given class. Before
 * sending, each parameter value is decoded from UTF-8 and re-encoded in the requested charset.
 */
package com.ellaza.tas.client.http;

import com.ellaza.tas.util.SerializerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 以GET请求搜索服务器, 以Kryo读回应答.
 */
public class HttpClientUtil {

	/**
	 * @param url    接口地址及参数, 参数值已以UTF-8编码
	 * @param clazz  应答类型
	 * @param encode 参数值的编码
	 * @return 应答对象
	 */
	public static Object getKryoObject(String url, Class<?> clazz, String encode) {
		// With no '?', indexOf gives -1, so start is 0 and the whole URL is treated as parameters.
		int start = url.indexOf('?') + 1;
		StringBuilder encoded = new StringBuilder(url.substring(0, start));
		String[] pairs = url.substring(start).split("&");
		for (int i = 0; i < pairs.length; i++) {
			int valueStart = pairs[i].indexOf('=') + 1;
			// Name and '=' are copied unchanged; a pair without '=' has valueStart 0 and is
			// re-encoded whole. Example: k=H%26M decodes to H&M and re-encodes to H%26M, so an
			// escaped '&' never splits a pair.
			encoded.append(i > 0 ? "&" : "").append(pairs[i], 0, valueStart)
					.append(URLEncoder.encode(URLDecoder.decode(pairs[i].substring(valueStart), StandardCharsets.UTF_8),
							Charset.forName(encode)));
		}
		// An IOException, such as a failed connect, is rethrown unchecked with the URL as given;
		// failures while deserializing pass through.
		try (InputStream in = new URL(encoded.toString()).openStream()) {
			return SerializerUtil.deserializer(in, clazz);
		} catch (IOException e) {
			throw new UncheckedIOException("请求失败: " + url, e);
		}
	}
}
