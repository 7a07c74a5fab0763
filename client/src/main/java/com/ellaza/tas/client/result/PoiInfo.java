/*
 * One search result as handed to callers; in the tests a keyword total of 400 arrives in
 * limitTotal as 150 and a nearby total of 350 as 200.
 */
package com.ellaza.tas.client.result;

/**
 * 搜索结果中的一个POI.
 */
public class PoiInfo {
	private String id; // 编号
	private String name; // 名称
	private String phone; // 电话
	private int limitTotal; // 封顶后的总条数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getLimitTotal() {
		return limitTotal;
	}

	public void setLimitTotal(int limitTotal) {
		this.limitTotal = limitTotal;
	}
}
