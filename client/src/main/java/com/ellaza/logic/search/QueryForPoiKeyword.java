/*
 * Keyword search query; toString turns it into the request's parameter string, with city and
 * keyword URL-encoded in UTF-8 and page number and rows per page as plain numbers.
 */
package com.ellaza.logic.search;

import com.ellaza.logic.common.QueryBaseObj;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 关键字查询.
 */
public class QueryForPoiKeyword extends QueryBaseObj {
	private String city = ""; // 城市
	private String keyword = ""; // 关键字
	private int pageNum = 1; // 页码
	private int rowNum = 10; // 每页条数

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	@Override
	public boolean validate() {
		// 关键字不能为空
		return null != keyword && keyword.length() > 0;
	}

	@Override
	public String toString() {
		StringBuilder url = new StringBuilder();
		// An invalid query yields the empty string rather than partial parameters, and a null city
		// throws from URLEncoder. Example: empty city, keyword "a b" and the defaults give
		// c=&k=a+b&pn=1&rn=10.
		if (validate()) {
			url.append("c=").append(URLEncoder.encode(city, StandardCharsets.UTF_8)); // 城市
			url.append("&k=").append(URLEncoder.encode(keyword, StandardCharsets.UTF_8)); // 关键字
			url.append("&pn=").append(pageNum); // 页码
			url.append("&rn=").append(rowNum); // 每页条数
		}
		return url.toString();
	}
}
