package com.ellaza.logic.util;

/**
 * 接口地址工具的基类.
 */
public class RequestUrlUtil {
}
