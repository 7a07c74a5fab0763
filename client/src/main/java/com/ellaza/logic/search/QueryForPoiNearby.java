/*
 * Nearby search query: a point, a radius and an optional keyword; toString gives the request
 * parameters, URL-encoding only the keyword.
 */
package com.ellaza.logic.search;

import com.ellaza.logic.common.QueryBaseObj;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 周边查询.
 */
public class QueryForPoiNearby extends QueryBaseObj {
	private double longitude; // 经度
	private double latitude; // 纬度
	private int radius; // 半径(米)
	private String keyword = ""; // 关键字, 可为空
	private int pageNum = 1; // 页码
	private int rowNum = 10; // 每页条数

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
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

	/**
	 * The keyword is not checked, so an empty one is valid and is sent as k= with no value.
	 */
	@Override
	public boolean validate() {
		// 半径须大于0
		return radius > 0;
	}

	@Override
	public String toString() {
		StringBuilder url = new StringBuilder();
		// A radius of 0 or less gives the empty string. Example: 116.4, 39.9, radius 500 and
		// keyword "H&M" give x=116.4&y=39.9&r=500&k=H%26M&pn=1&rn=10.
		if (validate()) {
			// The doubles go through Double.toString, so very small or large values appear in E
			// notation, such as 1.0E-4.
			url.append("x=").append(longitude); // 经度
			url.append("&y=").append(latitude); // 纬度
			url.append("&r=").append(radius); // 半径
			url.append("&k=").append(URLEncoder.encode(keyword, StandardCharsets.UTF_8)); // 关键字
			url.append("&pn=").append(pageNum); // 页码
			url.append("&rn=").append(rowNum); // 每页条数
		}
		return url.toString();
	}
}
