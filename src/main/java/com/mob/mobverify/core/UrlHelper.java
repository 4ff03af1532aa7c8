/*
 * Builds base URLs for network requests: types 1 and 3 each pick their own fixed host, and any
 * other value picks the default host, each with a trailing slash added and then passed through
 * CommonUtils.resolveUrl.
 */
package com.mob.mobverify.core;

import android.text.TextUtils;

import com.mob.mobverify.util.CommonUtils;

/**
 * 供网络请求的url构建类
 */
public class UrlHelper {

	private static final String BASE_URL_IDENTIFY = "https://identify.service.example";
	private static final String BASE_URL_API = "https://api.service.example";
	private static final String BASE_URL_O_CACHE = "https://cache.service.example";

	/**
	 *
	 * @param type 网络请求类型
	 * @return baseUrl String
	 */
	public static String getBaseUrl(int type){
		String baseUrl;
		if(type == 1) {
			baseUrl = CommonUtils.resolveUrl(withTrailingSlash(BASE_URL_API));
		}else if(type == 3){
			baseUrl = CommonUtils.resolveUrl(withTrailingSlash(BASE_URL_O_CACHE));
		}else{
			baseUrl = CommonUtils.resolveUrl(withTrailingSlash(BASE_URL_IDENTIFY));
		}
		return baseUrl;
	}

	/**
	 * Null, empty and already-slashed strings are returned unchanged.
	 */
	public static String withTrailingSlash(String baseUrl) {
		if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/")) {
			baseUrl += "/";
		}
		return baseUrl;
	}

}
