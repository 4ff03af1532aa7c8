/*
 * Answers synchronous calls from web pages shown by the novel SDK through its JavaScript bridge.
 * The bridge methods report SDK features and app info, expose the current book and chapter, close
 * the page, open a schema, forward report events and keep a small per-key store. The host set by
 * bindContext is shared state: feature and onEvent read it, so they return an empty result or do
 * nothing until a non-null host is bound. sendNotification passes an event to the onEvent method
 * of every registered handler. The three storage methods share one preferences file and keep each
 * key as the JSON text {"value": ...}.
 */
package com.bytedance.novel.channel.impl;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.novel.channel.JSDocker;
import com.bytedance.novel.channel.NovelWebActivity;
import com.bytedance.novel.channel.WebUIProxy;
import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.item.NovelInfo;
import com.bytedance.novel.data.storage.ChapterDetailStorage;
import com.bytedance.novel.data.storage.SuperStorage;
import com.bytedance.novel.docker.Docker;
import com.bytedance.novel.proguard.WebViewHost;
import com.bytedance.novel.proguard.JsHandler;
import com.bytedance.novel.proguard.JsBridgeHost;
import com.bytedance.novel.proguard.WebViewJsHandlers;
import com.bytedance.novel.proguard.NovelLog;
import com.bytedance.novel.proguard.ReportUtil;
import com.bytedance.novel.proguard.ReaderClient;
import com.bytedance.novel.proguard.BookCoverUtils;
import com.bytedance.novel.proguard.NovelService;
import com.bytedance.novel.proguard.ServiceManager;
import com.bytedance.novel.proguard.KeyValueStore;
import com.bytedance.novel.proguard.NovelUriHandler;
import com.bytedance.novel.proguard.BusinessService;
import com.bytedance.novel.proguard.BridgeParam;
import com.bytedance.novel.proguard.BridgeMethod;
import com.bytedance.novel.proguard.BridgeArgument;
import com.bytedance.novel.proguard.JsCallResult;
import com.bytedance.novel.proguard.ReaderPage2;
import com.bytedance.sdk.bridge.js.spec.WebViewPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelJsHandler implements JsHandler {
    public static final String SDK_PRE = "novel.";
    public static final String TAG = "NovelSdk.NovelJsBridge";
    public static final String METHOD_FEATURE = "novel.novelSDKInfo";
    public static final String METHOD_APPINFO = "novel.appInfo";
    public static final String METHOD_CHECK_ASSETS = "novel.checkAssets";
    public static final String METHOD_CLOSE = "novel.close";
    public static final String METHOD_GET_CURRENT_NOVEL_INFO = "novel.getCurrentNovelInfo";
    public static final String METHOD_JUMP_SCHEMA = "novel.jumpSchema";
    public static final String METHOD_GET_STORAGE = "novel.getStorage";
    public static final String METHOD_SET_STORAGE = "novel.setStorage";
    public static final String METHOD_REMOVE_STORAGE = "novel.removeStorage";
    public static final String METHOD_REPORT_TO_SDK = "novel.reportEvent";
    /**
     * Name of the preferences file that getStorage, setStorage and removeStorage all open, so
     * values written by one are visible to the others.
     */
    public static final String JS_STORAGE_KEY = "JS_STORAGE";
    /**
     * Unlike the other method names, this one has no "novel." prefix.
     */
    public static final String METHOD_SEND_NOTIFICATION = "sendNotification";

    /**
     * Host page bound through bindContext; null until bound or after null is passed there.
     */
    public WebViewHost jsContext;

    @BridgeMethod(
        name = "novel.novelSDKInfo",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult feature() {
        // Stays an empty object when no host or web view is bound; if anything throws later, the
        // keys already put are still returned.
        JSONObject result = new JSONObject();
        try {
            JSONObject _feature = new JSONObject();
            if (jsContext != null && jsContext.getWebView() != null) {
                // Each supported name with exactly one dot is keyed by its part after the dot,
                // e.g. "novel.getStorage" gives key "getStorage" with value "novel.getStorage";
                // names with no dot or with two or more dots, such as "a.b.c", are skipped, and a
                // later name with the same suffix replaces an earlier one.
                for (String name : WebViewJsHandlers.INSTANCE.getSupportNames(jsContext.getWebView())) {
                    if (name.contains(".")) {
                        String[] split = name.split("\\.");
                        if (split.length == 2) {
                            _feature.put(split[1], name);
                        }
                    }
                }
                // Adds "app."-prefixed aliases that point at the same full names, so a page that
                // looks up app.getStorage finds the bridge name of getStorage.
                if (_feature.has("getStorage")) {
                    _feature.putOpt("app.getStorage", _feature.optString("getStorage"));
                }
                if (_feature.has("setStorage")) {
                    _feature.putOpt("app.setStorage", _feature.optString("setStorage"));
                }
                if (_feature.has("removeStorage")) {
                    _feature.putOpt("app.removeStorage", _feature.optString("removeStorage"));
                }
                WebUIProxy uiProxy = JSDocker.getInstance().getWebUIProxy();
                if (uiProxy != null) {
                    String offlineVersion = uiProxy.getOfflineVersion();
                    if (!TextUtils.isEmpty(offlineVersion)) {
                        try {
                            // The offline version must be JSON object text; if it cannot be
                            // parsed, the failure is logged and offlineVersion is left out.
                            result.putOpt("offlineVersion", new JSONObject(offlineVersion));
                        } catch (JSONException e) { NovelLog.INSTANCE.error(TAG, e.getMessage()); }
                    }
                }
                result.put("bridge_map", _feature);
                // Stays 0 when the A/B value is null or not an integer; a value of "7" gives 7.
                int coverAbValue = 0;
                try {
                    coverAbValue = Integer.parseInt(BookCoverUtils.INSTANCE.getCoverAbValue());
                } catch (NumberFormatException e) {
                    NovelLog.INSTANCE.error(TAG, e.getMessage());
                }
                // Nests the value as novel_fe_config.open_book.book_new_cover.
                JSONObject _GlobalFE = new JSONObject().put("book_new_cover", coverAbValue);
                JSONObject _feConfig = new JSONObject().put("open_book", _GlobalFE);
                result.put("novel_fe_config", _feConfig);
                if (uiProxy != null) {
                    JSONObject _SDKConfig = new JSONObject();
                    // putOpt leaves a key out when its value is null, so the page cannot count on
                    // both keys being present.
                    _SDKConfig.putOpt("font_size", uiProxy.getFontSize());
                    _SDKConfig.putOpt("personal_recommendation_ad", uiProxy.getPersonalRecommendationAd());
                    result.put("novel_sdk_common_config", _SDKConfig);
                }
            }
        } catch (Throwable t) {
            NovelLog.INSTANCE.error(TAG, "call feature");
        }
        return JsCallResult.Companion.withData(result);
    }

    @BridgeMethod(
        name = "novel.appInfo",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult appInfo(@BridgeParam ReaderPage2 container) {
        JSONObject appInfo = Docker.getInstance().getAppInfo().getInfo();

        try {
            // netType is added only for a WebViewPage container, while statusBarHeight and from are always
            // set.
            if (container instanceof WebViewPage) {
                // getAPNType returns "" when the container has no activity.
                appInfo.put("netType", getAPNType(container.getActivity()));
            }
            appInfo.put("statusBarHeight", NovelWebActivity.Companion.getStatusBarHeight());

            appInfo.put("from", "novel_sdk");
        } catch (JSONException e) { NovelLog.INSTANCE.error(TAG, e.getMessage()); }

        return JsCallResult.Companion.withData(appInfo);
    }

    @BridgeMethod(
            name = "novel.checkAssets",
            privilege = "private",
            sync = "SYNC"
    )
    public JsCallResult checkAssets(@BridgeParam ReaderPage2 container, @BridgeArgument(name="channel") String channel,  @BridgeArgument(name="type")String type) {
        // The type argument is not read; only a non-empty channel is passed on, and a null or
        // empty one gives a failure result.
        if (channel != null && !channel.isEmpty()) {
            Docker.getInstance().getUiProxy().checkAssets(channel);
            return JsCallResult.Companion.success();
        } else {
            return JsCallResult.Companion.failure();
        }
    }

    @BridgeMethod(
        name = "novel.close",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult close(@BridgeParam ReaderPage2 container) {
        // The result is success even with no container or activity; the isFinishing check keeps
        // finish from being called again on an activity that is already closing.
        if (container != null) {
            Activity activity = container.getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        return JsCallResult.Companion.success();
    }

    @BridgeMethod(
        name = "novel.getCurrentNovelInfo",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult getReaderNovelInfo() {

        // Each of book_info and chapter_data is added on its own, so the page may get one, both or
        // an empty object.
        JSONObject data = new JSONObject();
        NovelInfo bookInfo = NovelDataManager.INSTANCE.getCurrentNovelInfo();

        if(bookInfo != null) {
            try {
                // The book's raw string must be JSON object text; a parse failure drops only
                // book_info.
                data.put("book_info", new JSONObject(bookInfo.getRawString()));
            } catch (Exception e) {
                NovelLog.INSTANCE.error(TAG, "getCurrentInfo " + e);
            }
        }
        SuperStorage superStorage = SuperStorage.Companion.getINSTANCE();
        ReaderClient hostClient = superStorage.getClient();
        if(hostClient != null) {
            // Chapter data comes only from the cache, keyed by the client's current chapter id; a
            // cache miss leaves chapter_data out and nothing is fetched.
            ChapterDetailStorage chapterStorage = superStorage.get(ChapterDetailStorage.class);
            NovelChapterDetailInfo chapterDetailInfo = chapterStorage.getCache(hostClient.getCurrentChapterId());

            if(chapterDetailInfo != null) {
                try {
                    String ceStr = chapterDetailInfo.getRawString();
                    data.put("chapter_data", new JSONObject(ceStr));
                } catch (Exception e) {
                    NovelLog.INSTANCE.error(TAG, "getCurrentInfo :" + e);
                }

            }
        }

        return JsCallResult.Companion.withData(data);
    }

    @BridgeMethod(
            name = "novel.getStorage",
            privilege = "private",
            sync = "SYNC"
    )
    public JsCallResult getStorage(@BridgeParam ReaderPage2 container, @BridgeArgument(name="key") String key) {
        // Status codes: 0 when a non-empty value is found, 4 when the record is empty or
        // unreadable, and 1 when the key is null, the business service is missing or the container
        // is not a WebViewPage.
        NovelService serviceObj = ServiceManager.INSTANCE.getService("BUSINESS");
        JSONObject res = new JSONObject();
        if (key == null) {
            NovelLog.INSTANCE.error(TAG, "[getStorage] no key");
        } else if (serviceObj instanceof BusinessService && container instanceof WebViewPage) {
            KeyValueStore store = ((BusinessService)serviceObj).createPreferences(container.getActivity(), JS_STORAGE_KEY);
            // A missing key yields "{}", which parses to an empty value, so a key that was never
            // set gives status 4 with value "".
            String data = store.getString(key, "{}");
            try {
                // A record written by setStorage as {"value":"abc"} gives "abc" and status 0; a
                // key cleared by removeStorage holds "", which fails to parse and lands in the
                // catch below with status 4.
                String value = new JSONObject(data).optString("value");
                if (TextUtils.isEmpty(value)) {
                    return JsCallResult.Companion.withData(new JSONObject().put("value", value).put("status", 4));
                } else {
                    return JsCallResult.Companion.withData(new JSONObject().put("value", value).put("status", 0));
                }
            } catch (Throwable e) {
                String message = e.getMessage();
                NovelLog.INSTANCE.error(TAG, "[getStorage] " + message);
                try {
                    return JsCallResult.Companion.withData(new JSONObject().putOpt("status", 4));
                } catch (JSONException e1) {
                    NovelLog.INSTANCE.error(TAG, "[getStorage] " + message);
                }
            }
        }
        // Reached for a null key or an invalid context; the error result is returned only if
        // putting the status itself throws.
        try {
            return JsCallResult.Companion.withData(new JSONObject().putOpt("status", 1));
        } catch (JSONException e) {
            String message = e.getMessage();
            NovelLog.INSTANCE.error(TAG, "[getStorage] " + message);
        }
        return JsCallResult.Companion.withError("No data");
    }

    @BridgeMethod(
            name = "novel.setStorage",
            privilege = "private",
            sync = "SYNC"
    )
    public JsCallResult setStorage(@BridgeParam ReaderPage2 container, @BridgeArgument(name="key") String key, @BridgeArgument(name="data") String data) {
        NovelService serviceObj = ServiceManager.INSTANCE.getService("BUSINESS");
        JSONObject res = new JSONObject();
        if (key == null) {
            NovelLog.INSTANCE.error(TAG, "[getStorage] no key");
        } else if (serviceObj instanceof BusinessService && container instanceof WebViewPage) {
            KeyValueStore store = ((BusinessService)serviceObj).createPreferences(container.getActivity(), JS_STORAGE_KEY);
            // Wraps the data so that getStorage can read it with optString("value"); a null data
            // removes the key from rec, so "{}" is stored and a later read gives status 4.
            JSONObject rec = new JSONObject();
            try {
                rec.put("value", data);
            } catch (JSONException e) {
                String message = e.getMessage();
                NovelLog.INSTANCE.error(TAG, "[setStorage] " + message);
                return JsCallResult.Companion.withError(message);
            }
            // Replaces any record already stored under the key.
            store.putString(key, rec.toString());
            store.commit();

            // Success carries an empty data object; a null key or an invalid context falls through
            // to the "invalid context" error.
            return JsCallResult.Companion.withDataAndMessage(res, "");
        }
        return JsCallResult.Companion.withError("invalid context");
    }

    @BridgeMethod(
        name = "novel.removeStorage",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult removeStorage(
        @BridgeParam ReaderPage2 container, @BridgeArgument(name="key") String key, @BridgeArgument(name="data") String data
    ) {
        NovelService serviceObj = ServiceManager.INSTANCE.getService("BUSINESS");
        JSONObject res = new JSONObject();
        // The key is not checked for null, and the record is overwritten with "" rather than
        // removed; the result is the same success shape even when the context is invalid or the
        // write throws.
        if (serviceObj instanceof BusinessService && container instanceof WebViewPage) {
            try {
                KeyValueStore store = ((BusinessService)serviceObj).createPreferences(container.getActivity(), JS_STORAGE_KEY);
                store.putString(key, "");
                store.commit();
            } catch (Throwable e) {
                NovelLog.INSTANCE.error(TAG, "[removeStorage]" + e.getMessage());
            }
        }

        return JsCallResult.Companion.withDataAndMessage(res, "");
    }

    @BridgeMethod(
            name = "novel.reportEvent",
            privilege = "private",
            sync = "SYNC"
    )
    public JsCallResult reportToSDK(@BridgeParam ReaderPage2 container, @BridgeArgument(name="event") String event,
                        @BridgeArgument(name="metric") JSONObject metric,
                        @BridgeArgument(name="category") JSONObject category,
                        @BridgeArgument(name="extra") JSONObject extra) {
        // Events are forwarded only for a WebViewPage container, and the call reports success either way.
        if (container instanceof WebViewPage) {
            // Passes category before metric, which is not the order of this method's parameters.
            ReportUtil.INSTANCE.reportEventWithExtra(event, category, metric, extra);
        }
        return JsCallResult.Companion.success();
    }

    @BridgeMethod(
        name = "novel.jumpSchema",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult jumpSchema(@BridgeParam ReaderPage2 container, @BridgeArgument(name="schema") String schema) {
        // Any non-WebViewPage container, a finishing activity or a parse or handling error still answers
        // success, so the page cannot tell whether navigation happened.
        if (container instanceof WebViewPage) {
            // The schema is parsed before the activity check, so a malformed schema is logged even
            // when navigation would be skipped; the URI handler gets an empty Bundle and null as
            // its last argument.
            Activity activity = container.getActivity();
            try {
                NovelUriHandler handler = new NovelUriHandler();
                Uri uri = Uri.parse(schema);
                if (activity != null && !activity.isFinishing()) {
                    handler.handleUrl(activity, uri, new Bundle(), null);
                }
            } catch (Throwable e) {
                NovelLog.INSTANCE.error(TAG, "[jumpSchema] " + e.getMessage());
            }
        }
        return JsCallResult.Companion.success();
    }

    @BridgeMethod(
        name = "sendNotification",
        privilege = "private",
        sync = "SYNC"
    )
    public JsCallResult sendNotification(@BridgeParam ReaderPage2 container, @BridgeArgument(name="__all_params__") JSONObject params) {
        // params holds every argument of the call; a missing type or data becomes "" through
        // optString.
        String type = params.optString("type");
        String data = params.optString("data");
        // Sends the event to each registered handler; a NovelJsHandler passes it to its own bound
        // web view in onEvent.
        for (JsHandler handler: WebViewJsHandlers.INSTANCE.getAllHandlers()) {
            if (handler != null) {
                handler.onEvent(type, data);
            }
        }
        return JsCallResult.Companion.success();
    }

    // Maps the active network to "WIFI", "4G", "3G" or "2G"; empty when unknown.
    public static String getAPNType(Context context) {
        if(context == null) {
            return "";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo == null) {
                return "";
            } else {
                int nType = networkInfo.getType();
                String netType = "";
                // Any other connected type leaves netType empty.
                if(nType == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else if(nType == ConnectivityManager.TYPE_MOBILE) {
                    int networkType = networkInfo.getSubtype();
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Because && binds tighter than ||, the roaming check applies only to the last
                    // subtype of each condition: UMTS while roaming still gives "3G", and LTE
                    // while roaming matches no branch and ends in the final "2G".
                    if(networkType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                        netType = "4G";
                    } else if(networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming()) {
                        netType = "3G";
                    } else if(networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming()) {
                        netType = "2G";
                    } else {
                        // Any mobile subtype not listed above, including one reported as unknown,
                        // is treated as "2G".
                        netType = "2G";
                    }
                }

                return netType;
            }
        }
    }

    @Override
    public void bindContext(WebViewHost jsContext) {
        // Passing null unbinds the host, after which feature and onEvent see no web view.
        if (jsContext == null) {
            this.jsContext = null;
        } else {
            this.jsContext = jsContext;
        }
    }

    @Override
    public ArrayList<String> getSupportName() {
        // Names this handler offers to the bridge; sendNotification is not among them.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(METHOD_FEATURE);
        arrayList.add(METHOD_APPINFO);
        arrayList.add(METHOD_GET_CURRENT_NOVEL_INFO);
        arrayList.add(METHOD_CLOSE);
        arrayList.add(METHOD_JUMP_SCHEMA);
        arrayList.add(METHOD_REPORT_TO_SDK);
        arrayList.add(METHOD_GET_STORAGE);
        arrayList.add(METHOD_SET_STORAGE);
        arrayList.add(METHOD_REMOVE_STORAGE);
        arrayList.add("novel.clickReaderAtPoint");
        arrayList.add("novel.updateReader");
        arrayList.add(METHOD_CHECK_ASSETS);
        return arrayList;
    }

    public WebViewHost getJsContext() {
        return jsContext;
    }

    @Override
    public void onEvent(String type, String data) {
        // Without a bound host and web view the event is only logged and goes no further.
        JsBridgeHost bridgeWebView = jsContext != null ? jsContext.getWebView() : null;
        NovelLog.INSTANCE.error(TAG, "[onEvent]" + type + " # " + data);
        if (bridgeWebView != null) {
            NovelLog.INSTANCE.error(TAG, "[onEvent]" + type + " # " + data);
            bridgeWebView.onEvent(type, data);
        }
    }
}
