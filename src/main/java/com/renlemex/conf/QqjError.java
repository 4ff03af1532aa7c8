/*
 * Holds shared failure descriptions as constants. Each MSG_ string is a Chinese message for
 * display, and each CODE_ int is a numeric identifier; a message and a code belong together only
 * through a matching name suffix. The 1000000 series covers request and setup failures, and the
 * 2000000 series covers ad and video failures.
 */
package com.renlemex.conf;

import androidx.annotation.Keep;

@Keep
public class QqjError {

    public static final String MSG_PARAM_EMPTY = "缺少必要参数~";
    public static final String MSG_CONF_NULL = "广告请求参数不能为空~";
    public static final String MSG_DATA_NOT_FOUND = "请求到的数据为空~";
    public static final String MSG_HTTP_REQUEST_ERROR = "数据请求失败~";
    public static final String MSG_NETWORK_ERROR = "网络异常~";

    public static final String MSG_AD_LOAD_TIMEOUT = "广告加载请求超时了~";
    public static final String MSG_AD_NOT_FOUND = "找不到对应广告数据~";
    public static final String MSG_VIDEO_ERROR = "视频播放失败~";
    public static final String MSG_VIDEO_URL_NULL_ERROR = "视频地址为空~";
    public static final String MSG_AD_CLASS_NOT_FOUND = "找不到对应广告媒体~";
    public static final String MSG_NO_FOUND_TYPE_ERROR = "找不到该广告模板~";
    public static final String MSG_VIDEO_LOAD_FAIL_ERROR = "视频加载失败~";
    public static final String MSG_AD_OBJ_ERROR = "广告对象异常~";
    public static final String MSG_AD_BQT_ERROR = "百青藤广告错误~";
    public static final String MSG_KS_CODE_ID_ERROR = "广告id异常~";
    public static final String MSG_AD_RENDER_FAIL = "广告渲染失败~";
    public static final String MSG_AD_EXPOSED_FAIL = "广告曝光失败~";
    public static final String MSG_AD_VIDEO_ERROR = "广告视频错误~";
    public static final String MSG_AD_BY_POSITION_NOT_FOUND = "找不到指定广告位的广告~";

    /**
     * These three messages pair with codes declared in other groups: 2000010, 2000001 and 1000009.
     */
    public static final String MSG_AD_CONTENT_PARSE_ERROR = "广告数据解析失败~";
    public static final String MSG_AD_SDK_INIT_FAIL = "广告 SDK 初始化失败~";
    public static final String MSG_ACTIVITY_NOT_EXIST = "Activity 不存在~";

    /**
     * Every code is distinct, but the values skip numbers and aren't declared in order (1000004
     * and 1000005 come after 1000006), so compare against the constants rather than ranges.
     */
    public static final int CODE_PARAM_EMPTY = 1000000;
    public static final int CODE_CONF_NULL = 1000002;
    public static final int CODE_DATA_NOT_FOUND = 1000006;
    public static final int CODE_HTTP_REQUEST_ERROR = 1000004;
    public static final int CODE_NETWORK_ERROR = 1000005;
    public static final int CODE_ACTIVITY_NOT_EXIST = 1000009;

    /**
     * Ad-layer codes start at 2000001, and every value from 2000001 through 2000017 is taken, so a
     * new code needs an unused value past that range.
     */
    public static final int CODE_AD_LOAD_TIMEOUT = 2000003;
    public static final int CODE_AD_NOT_FOUND = 2000004;
    public static final int CODE_VIDEO_ERROR = 2000005;
    public static final int CODE_VIDEO_URL_NULL_ERROR = 2000006;
    public static final int CODE_AD_CLASS_NOT_FOUND = 2000009;
    public static final int CODE_NO_FOUND_TYPE_ERROR = 2000007;
    public static final int CODE_VIDEO_LOAD_FAIL_ERROR = 2000008;
    public static final int CODE_AD_SDK_INIT_FAIL = 2000001;
    public static final int CODE_AD_OBJ_ERROR = 2000002;
    public static final int CODE_AD_BQT_ERROR = 2000012;
    /**
     * This code has no MSG_ counterpart in the class.
     */
    public static final int CODE_KJ_NO_AD_ERROR = 2000013;
    public static final int CODE_KS_CODE_ID_ERROR = 2000014;
    public static final int CODE_AD_RENDER_FAIL = 2000015;
    public static final int CODE_AD_EXPOSED_FAIL = 2000016;
    public static final int CODE_AD_VIDEO_ERROR = 2000017;
    public static final int CODE_AD_BY_POSITION_NOT_FOUND = 2000011;
    public static final int CODE_AD_CONTENT_PARSE_ERROR = 2000010;
}
