/*
 * Maps an integer API type to a full request URL. It takes one of four fixed base URLs, makes sure
 * the base ends in a slash, passes it through MobSDK.checkRequestUrl and appends a fixed path for
 * that type.
 */
package com.mob.secverify.core;

import android.text.TextUtils;

import com.mob.MobSDK;

public class ApiUrlBuilder {

    // ================ 固定的 Base URL ================
    private static final String INIT_BASE_URL = "http://api.verify.example";
    private static final String CACHE_BASE_URL = "http://cache.verify.example";
    private static final String CDN_BASE_URL = "http://cdn-api-verify.example";
    private static final String LOG_BASE_URL = "http://log-verify.example";

    /**
     * Types 1 and 5 share the init base, type 2 uses the cache base, type 3 the CDN base and type
     * 4 the log base. Any other value, such as 0 or 6, returns null, so callers must check the
     * result before using it.
     */
    public static String getApiUrl(int apiType) {
        switch (apiType) {
            case 1: {
                // The slash is added before checkRequestUrl so the fixed path can be appended
                // directly.
                return MobSDK.checkRequestUrl(withTrailingSlash(INIT_BASE_URL)) + "api/initSec";
            }
            case 2: {
                return MobSDK.checkRequestUrl(withTrailingSlash(CACHE_BASE_URL)) + "api/usedMobile";
            }
            case 3: {
                // This is the only path here that ends with its own trailing slash.
                return MobSDK.checkRequestUrl(withTrailingSlash(CDN_BASE_URL)) + "api/initSecCdn/1/";
            }
            case 5: {
                return MobSDK.checkRequestUrl(withTrailingSlash(INIT_BASE_URL)) + "api/pv";
            }
            case 4: {
                return MobSDK.checkRequestUrl(withTrailingSlash(LOG_BASE_URL)) + "api/log";
            }
            default:
                return null;
        }
    }

    /**
     * 若原 URL 不以 / 结尾，则补上
     */
    public static String withTrailingSlash(String baseUrl) {
        // Null or empty input is returned unchanged, and "abc" becomes "abc/" while "abc/" stays
        // as it is.
        if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/")) {
            return baseUrl + "/";
        }
        return baseUrl;
    }
}
