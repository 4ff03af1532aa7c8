package com.pelsavo.novel.utils.adver;

import android.text.TextUtils;

import com.privalix.baseapplib.BaseApplication;
import com.renlemex.ad.QqjAdSdk;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import com.renlemex.base.util.SmLog;

import ad.sdk.core.AdManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告工具类
 */

public class AdUtils {
    public static String BQT = "bqt";
    public static String MY = "my";
    public static String YLH = "ylh";
    public static String CSJ = "csj";

    /**
     * 设置广告位别名
     */
    public static void setPositionAlias() {
        // Registers aliases for positions 0 to 25; positions above 16 have no name and get "pos_"
        // plus the number.
        HashMap map = new HashMap<>();
        for (int i = 0; i < 26; i++) {
            map.put("" + i, getAdPositionStr(i + ""));
        }
        AdManager.getInstance().setPositionAliases(map);
    }

    /**
     * Vip users never load ads; splash checks skip this vip test in needLoadSplashAd.
     */
    public static boolean needLoadAd(int positionIndex) {
        if (UserInfoSaveUtils.isVip()) {
            return false;
        }
        if (!SystemSaveUtils.getInstance().isLoadAd()) {
            return false;
        }
        // A position needs an ad only when its "val" entry in the init result is non-empty.
        return !TextUtils.isEmpty(getOriginalAdValue(positionIndex + "", "val"));
    }

    //返回广告位对应的原始数据
    public static String getOriginalAdValue(String position, String adParam) {
        if (position == null) {
            return null;
        }
        String novelAdInitResult = QqjAdSdk.getTheData("novel_ad_init_result",
                BaseApplication.getInstance().getApplicationContext());
        SmLog.debug("getAdCodeId novelAdInitResult: " + novelAdInitResult);
        if (novelAdInitResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(novelAdInitResult);
                JSONArray array = jsonObject.optJSONArray("ad_ids");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; ++i) {
                        JSONObject info = array.optJSONObject(i);
                        // ad_index is read as an int and compared as text, so "05" never matches
                        // index 5.
                        if (position.equals(String.valueOf(info.optInt("ad_index")))) {
                            String value = info.optString(adParam);
                            SmLog.debug("getOriginalAdValue() position[" + position + "] " + adParam + " = " + value);
                            return value;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean needLoadSplashAd(int positionIndex) {
        if (!SystemSaveUtils.getInstance().isLoadAd()) {
            return false;
        }
        return !TextUtils.isEmpty(getOriginalAdValue(positionIndex + "", "val"));

    }

    /**
     * Null or empty positions and unknown numbers both fall back to "pos_" plus the input, e.g.
     * "20" gives "pos_20".
     */
    public static String getAdPositionStr(String position) {
        String name = "";
        if (!TextUtils.isEmpty(position)) {
            switch (position) {
                case "0":
                    name = "start";
                    break;
                case "1":
                    name = "read_center";
                    break;
                case "2":
                    name = "charpter_head";
                    break;
                case "3":
                    name = "clearAdSeeVideo";
                    break;
                case "4":
                    name = "downloadSeeVideo2";
                    break;
                case "5":
                    name = "downloadSeeVideo";
                    break;
                case "6":
                    name = "repair_sign";
                    break;
                case "7":
                    name = "walfareSeeVideo";
                    break;
                case "8":
                    name = "searchOutSeeVideo";
                    break;
                case "9":
                    name = "listen_top_lock";
                    break;
                case "10":
                    name = "listen_bottom";
                    break;
                case "11":
                    name = "listen_down";
                    break;
                case "12":
                    name = "add_lottery";
                    break;
                case "13":
                    name = "draw_money";
                    break;
                case "14":
                    name = "booktrack_list";
                    break;
                case "15":
                    name = "read_bottom";
                    break;
                case "16":
                    name = "booktrack_video";
                    break;
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = "pos_" + position;
        }
        return name;
    }

    public static HashMap<String, String> getBookProgressMap(String bookId, String chapterNum, String chapterProgress) {
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("chapter_num", chapterNum);
        map.put("chapter_progress", chapterProgress);
        return map;
    }

    /**
     * 获取请求id
     */
    public static String getRequestId(String positionIndex) {
        return getCurrentAdValue("request_id", positionIndex);
    }

    /**
     * 获取内容id
     */
    public static String getContentId(String positionIndex) {
        return getCurrentAdValue("content_id", positionIndex);
    }

    /**
     * 获取广告主id
     */
    public static String getAdvertiserId(String positionIndex) {
        return getCurrentAdValue("advertiser_id", positionIndex);
    }

    /**
     * 获取计划id
     */
    public static String getPlanId(String positionIndex) {
        return getCurrentAdValue("plan_id", positionIndex);
    }

    /**
     * 获取平台
     */
    public static String getAdPla(String positionIndex) {
        return getCurrentAdValue("platform", positionIndex);
    }

    /**
     * 获取adId 值
     */
    public static String getAdId(String positionIndex) {
        return getCurrentAdValue("code_id", positionIndex);
    }

    /**
     * 获取假的点击状态
     */
    public static String getMockClickFlag(String positionIndex) {
        return getCurrentAdValue("mock_click", positionIndex);
    }

    /**
     * @param attribute     属性
     * @param positionIndex 广告位
     */
    public static String getCurrentAdValue(String attribute, String positionIndex) {
        if (positionIndex == null) {
            return "";
        }
        String novelCurAdPosition = QqjAdSdk.getTheData("novel_cur_ad_position", BaseApplication.getInstance().getApplicationContext());
        if (novelCurAdPosition != null) {
            try {
                JSONArray array = new JSONArray(novelCurAdPosition);
                // The first entry whose position matches is returned; later duplicates are never
                // read.
                for (int i = 0, len = array.length(); i < len; ++i) {
                    JSONObject info = array.optJSONObject(i);
                    if (positionIndex.equals(info.optString("position"))) {
                        String value = info.optString(attribute);
                        SmLog.debug("getAdValue() position[" + positionIndex + "] " + attribute + " = " + value);
                        // optString gives "" for an absent attribute, so a matching entry without
                        // it returns "" rather than continuing the search.
                        if(value!=null){
                            return value;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取app_id 值
     */
    public static String getAppId(String platform) {
        if(platform==null){
            return "";
        }
        String novelAdInitResult = QqjAdSdk.getTheData("novel_ad_init_result", BaseApplication.getInstance().getApplicationContext());
        if (novelAdInitResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(novelAdInitResult);
                JSONArray array = jsonObject.optJSONArray("ad_platform");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; ++i) {
                        JSONObject info = array.optJSONObject(i);
                        if (platform.equals(info.optString("pl"))) {
                            String value = info.optString("id");
                            if (null != value) {
                                return value;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取广告平台
     */
    public static String getOriginalAdPlatform(String positionIndex) {
        return getOriginalAdValue(positionIndex, "pl");
    }

    /**
     * 获取广告位位于ad_ids的ad_id
     */
    public static String getOriginalAdId(String positionIndex) {
        return getOriginalAdValue(positionIndex, "val");
    }
}
