package com.ellaza.tas.client.query;

import com.ellaza.logic.common.QueryBaseObj;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 电话号码查询.
 *
 */
public class TelphoneSearchQuery extends QueryBaseObj {
	/**
	 * Empty defaults keep toString from failing on a null value when a setter is never
	 * called.
	 */
	private String city = ""; // 城市
	private String keyword = ""; // 关键字
	private int pageNum = 1; // 页码
	private int rowNum = 10; // 每页条数
	/**
	 * TelphoneSearch decodes the response with this encoding, not with the encode argument it
	 * receives.
	 */
	private String encode = "UTF-8"; // 编码格式
	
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

	
	
	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	@Override
	public boolean validate() {
		// 城市不能为null
		// A null city makes validate throw rather than return false, so callers never see false
		// from this check.
		if(null == city){
			throw new NullPointerException("TelphoneSearchQuery搜索对象无效.");
		}
		return true;
		
	}

	/**
	 * The parameter order and keys built here also form part of the cache key in TelphoneSearch,
	 * so changing them changes which entries are hit.
	 */
	@Override
	public String toString() {

		StringBuilder url = new StringBuilder();
		if (validate()) {
			url.append("c=").append(URLEncoder.encode(city, StandardCharsets.UTF_8)); // 城市
			url.append("&k=").append(URLEncoder.encode(keyword, StandardCharsets.UTF_8)); // 关键字
			url.append("&pn=").append(pageNum); // 页码
			url.append("&rn=").append(rowNum); // 每页条数
			url.append("&en=").append(encode); // 编码格式
			
		}

		return url.toString();

	}
}
