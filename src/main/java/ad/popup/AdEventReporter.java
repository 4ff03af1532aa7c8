/*
 * Builds and uploads ad analytics events to an event-log endpoint. The five report* entry points
 * pass a fixed event key and an AdEventData into sendEventLog. The popup download methods go
 * through reportAdEvent, which packs type, package and position ids into a JSONObject instead.
 * sendEventLog runs on a ThreadManager worker: it copies AdEventData into EventLogApi.Params,
 * merges click type, second ad id, caller extras and, for the novel source, cached book progress
 * into a string map, then sends both, with results only logged. reportBqtError follows the same
 * path for platform errors and resolves the platform app id through getAdPlatformId.
 */
package ad.popup;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.api.EventLogApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.util.BookEventCache;
import com.renlemex.util.QqjAppUtils;
import com.renlemex.util.QqjHttpParamsHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Sends ad_click; sendEventLog adds the click type as "type" ("0" when data.clickType is
     * empty) and secondAdId as ad_id2 when it is not empty.
     */
    public static void reportClick(AdEventData data, HashMap<String, String> customExtra, Context context) {
        sendEventLog("ad_click", data, customExtra, null, context);
    }

    /**
     * Sends ad_err; the error code and message travel in data.errCode and data.errMsg rather than
     * in the extras.
     */
    public static void reportError(AdEventData data, HashMap<String, String> customExtra, Context context) {
        sendEventLog("ad_err", data, customExtra, null, context);
    }

    public static void reportInit(AdEventData data, HashMap<String, String> customExtra, Context context) {
        sendEventLog("ad_init", data, customExtra, null, context);
    }

    public static void reportRequest(AdEventData data, HashMap<String, String> customExtra, Context context) {
        sendEventLog("ad_req", data, customExtra, null, context);
    }

    /**
     * Sends ad_show, which like ad_click also carries data.secondAdId as ad_id2 when it is not
     * empty.
     */
    public static void reportShow(AdEventData data, HashMap<String, String> customExtra, Context context) {
        sendEventLog("ad_show", data, customExtra, null, context);
    }

    //上报弹窗广告下载进度
    public static void reportDownloadProgress(int progress, AdInfo2 adInfo, Context context) {
        // The progress value goes into the extra JSON's "type" field; there is no separate
        // progress key.
        reportAdEvent("download_progress", progress, adInfo, context);
    }


    //上报弹窗广告安装结果
    public static void reportDownloadInstall(int result, AdInfo2 adInfo, Context context) {
        // The install result is stored under "type" in the same way as download progress.
        reportAdEvent("download_install", result, adInfo, context);

    }


    /**
     * Sends an event with no AdEventData, so all fields ride in extraJSON. Any exception,
     * including a JSONException or a null adInfo failing on getPackageName, is caught and printed,
     * and then nothing is sent.
     */
    public static void reportAdEvent(String eventKey, int type, AdInfo2 adInfo, Context context) {
        try {
            JSONObject extraJSON = new JSONObject();
            extraJSON.put("type", type);
            extraJSON.put("pkg" ,adInfo.getPackageName());
            // App-center events carry only the position label. my_ad events also carry the four
            // ids from AdInfo2. Any other position value adds neither, leaving just type and pkg.
            if (adInfo.getPosition() == AdInfo2.POSITION_APP_CENTER) {
                extraJSON.put("position", "app_center");

            } else if (adInfo.getPosition() == AdInfo2.POSITION_MY_AD) {
                extraJSON.put("position", "my_ad");
                extraJSON.put("ad_id", adInfo.getAdId());
                extraJSON.put("content_id", adInfo.getContentId());
                extraJSON.put("plan_id", adInfo.getPlanId());
                extraJSON.put("advertiser_id", adInfo.getAdvertiserId());
            }
                // Null data and extras mean eventParams.position stays unset and no ad fields are
                // copied; only extraJSON and any novel book data reach the request.
                sendEventLog(eventKey, null, null, extraJSON, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; everything runs later on a ThreadManager worker. customExtra is read when
     * the task runs, not at call time, so later changes to that map by the caller can show up in
     * the sent event.
     */
    public static void sendEventLog(final String eventKey, final AdEventData data, final HashMap<String, String> customExtra, final JSONObject extraJSON, final Context context) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EventLogApi.Params eventParams = new EventLogApi.Params();
                eventParams.eventKey = eventKey;
                HashMap<String, String> map = new HashMap<>();
                if (data != null) {
                    // A caller-supplied position in customExtra suppresses the pos_ form: the
                    // custom value reaches the request through map.putAll below, while
                    // eventParams.position stays unset. Example: data.position "3" with no custom
                    // position gives "pos_3".
                    String eventPosition = customExtra != null ? customExtra.get("position") : null;
                    if (TextUtils.isEmpty(eventPosition)) {
                        eventParams.position = "pos_" + data.position;
                    }
                    eventParams.adAppid = data.adAppid;
                    eventParams.adPlatform = data.adPlatform;
                    eventParams.adId = data.adId;
                    eventParams.advertiserId = data.advertiserId;
                    eventParams.planId = data.planId;
                    eventParams.contentId = data.contentId;
                    eventParams.adTitle = data.adTitle;
                    eventParams.reqId = data.reqId;
                    eventParams.errCode = data.errCode;
                    eventParams.errMsg = data.errMsg;
                    eventParams.adLevel = data.adLevel;

                    // ad_id2 is only attached to show and click events; other keys ignore
                    // secondAdId.
                    if (("ad_show".equals(eventKey) || "ad_click".equals(eventKey)) && !TextUtils.isEmpty(data.secondAdId)) {
                        map.put("ad_id2", data.secondAdId);
                    }
                }

                // Click events always carry a type entry, defaulting to "0", unless customExtra
                // overrides it below.
                if ("ad_click".equals(eventKey) && data != null) {
                    if (!TextUtils.isEmpty(data.clickType)) {
                        map.put("type", data.clickType);
                    } else {
                        map.put("type", "0");
                    }
                }
                // Merged after the defaults above, so caller extras win on duplicate keys such as
                // type or ad_id2.
                if (customExtra != null) {
                    map.putAll(customExtra);
                }
                String key = QqjAppUtils.getAppKey(context);

                // The book lookup keys on eventParams.position, so only a pos_ value set above can
                // match a cached entry. When a custom position was given or data was null, the
                // lookup is made with the unset position.
                if ("novel".equals(QqjAppUtils.getFrom(context))) {
                    BookEventCache.BookInfoBean bookInfoBean = BookEventCache.getInstance().bookInfoMap.get(eventParams.position);
                    if (bookInfoBean != null) {
                        map.put("book_id", bookInfoBean.bookId);
                        map.put("chapter_num", bookInfoBean.chapterNum);
                        map.put("chapter_progress", bookInfoBean.chapterProgress);
                    }
                }
                // Logs only when data is non-null, because the message reads data.clickType.
                if (SmLog.isDebug() && data != null) {
                    Gson gson = new Gson();
                    SmLog.info("event==广告模块==" + gson.toJson(eventParams) + "==map===" + gson.toJson(map) + "====type==" + data.clickType);
                }

                // extraJSON and map are both handed to the params helper, which builds the final
                // request parameters together with the app key.
                eventParams.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(key, extraJSON, map, context);
                EventLogApi eventLogApi = new EventLogApi();
                eventLogApi.send(eventParams, new HttpCallback<EventLogApi.Results>() {
                    @Override
                    public void onResponse(int statusCode, String response, EventLogApi.Results results) {
                        // Code 0 is the only success; any other outcome is just logged and never
                        // retried.
                        if (results != null && results.code == 0) {
                            SmLog.debug("event [" + eventKey + "] upload succeed.");
                        } else {
                            SmLog.debug("event [" + eventKey + "] upload fail!");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        SmLog.error(e.getMessage(), e);
                    }

                    @Override
                    public void onNetworkException(Exception e) {
                        SmLog.error(e.getMessage(), e);
                    }
                });
            }
        });
    }

    /**
     * Same worker-and-send path as sendEventLog, but with the fixed key bqt_err and no extras.
     * adItem must be non-null, since its fields are read inside the task.
     */
    public static void reportBqtError(final QqjAdItem adItem, final String errMsg, final Context context) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String key;
                EventLogApi.Params eventParams = new EventLogApi.Params();
                eventParams.eventKey = "bqt_err";
                eventParams.errMsg = errMsg;
                eventParams.adId = adItem.codeId;
                eventParams.adPlatform = adItem.platform;
                eventParams.adAppid = getAdPlatformId(context, adItem.platform);
                key = QqjAppUtils.getAppKey(context);

                eventParams.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(key, null, null, context);
                EventLogApi eventLogApi = new EventLogApi();
                eventLogApi.send(eventParams, new HttpCallback<EventLogApi.Results>() {
                    @Override
                    public void onResponse(int statusCode, String response, EventLogApi.Results results) {
                        if (results != null && results.code == 0) {
                            SmLog.debug("error [" + errMsg + "] upload succeed.");
                        } else {
                            SmLog.debug("error [" + errMsg + "] upload fail!");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        SmLog.error(e.getMessage(), e);
                    }

                    @Override
                    public void onNetworkException(Exception e) {
                        SmLog.error(e.getMessage(), e);
                    }
                });

            }
        });
    }

    /**
     * Reads the stored init result under novel_ad_init_result, expecting JSON like
     * {"ad_platform":[{"pl":"x","id":"123"}]}; for platform "x" this returns "123". It returns ""
     * when platform is null, when nothing is stored, when there is no match, or when the JSON is
     * malformed.
     */
    public static String getAdPlatformId(Context mContext, String platform) {
        if (platform == null) {
            return "";
        } else {
            String apData = QqjAdSdk.getTheData("novel_ad_init_result", mContext.getApplicationContext());
            if (apData != null) {
                try {
                    JSONObject jsonObject = new JSONObject(apData);
                    JSONArray arrays = jsonObject.optJSONArray("ad_platform");
                    if (arrays != null) {
                        int size = arrays.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject obj = arrays.optJSONObject(i);
                            // The first entry whose pl matches wins; later entries are not
                            // checked.
                            if (platform.equals(obj.optString("pl"))) {
                                String id = obj.optString("id");
                                // optString gives an empty string rather than null for a missing
                                // id, so a matching entry without an id returns "".
                                if (id != null) {
                                    return id;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * Plain carrier of ad fields, each copied onto the same-named EventLogApi.Params field by
     * sendEventLog; secondAdId and clickType go into the extras map instead.
     */
    public static class AdEventData {
        /**
         * Sent as "pos_" plus this value, unless customExtra supplies its own position.
         */
        public String position;
        /**
         * 广告平台id, 即: id
         */
        public String adAppid;
        /**
         * 广告平台名称
         */
        public String adPlatform;
        /**
         * 广告id(codeId)
         */
        public String adId;
        /**
         * 广告主id
         */
        public String advertiserId;
        /**
         * 计划id
         */
        public String planId;
        /**
         * 创意id
         */
        public String contentId;
        /**
         * 广告标题
         */
        public String adTitle;
        /**
         * 请求唯一标识
         */
        public String reqId;
        /**
         * 错误码
         */
        public String errCode;
        /**
         * 错误信息
         */
        public String errMsg;
        /**
         * 点击类型
         */
        public String clickType;
        /**
         * 广告等级
         */
        public String adLevel;
        /**
         * 广告2id(codeId)
         */
        public String secondAdId;
    }
}
