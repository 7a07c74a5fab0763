/*
 * Base for search queries: each carries an IP string and decides for itself whether it is valid.
 */
package com.ellaza.logic.common;

/**
 * 查询对象的基类.
 */
public abstract class QueryBaseObj {

	private String ip; // 用户IP

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return 查询对象是否有效
	 */
	public abstract boolean validate();
}
