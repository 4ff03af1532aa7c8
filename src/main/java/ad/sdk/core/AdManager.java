/*
 * Keeps the shared ad state of the process in one instance and runs each ad request against it.
 * init sends the app id to the server, and applyConfig turns the answer into the live entry of
 * each position and initialises the listed platforms. restoreConfig rebuilds the same state from
 * the saved answer when a request comes before init. Each show method builds a Request whose start
 * looks up the item of the position and asks the matching platform. The platform's show, click and
 * error events then go through onShown, onClicked and onFail, which report events and ask
 * refreshCodeId for the position's next code id. A failure on the first item moves on to the item
 * built from the configured pl2/val2 before the caller hears of the error.
 */
package ad.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjAdPlatform;
import com.renlemex.ad.base.QqjAdType;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;
import com.renlemex.ad.ks.KsAd;
import com.renlemex.ad.sm.SmAdPlatform;
import com.renlemex.api.AdInitApi;
import com.renlemex.api.RefreshCodeIdApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.conf.QqjError;
import com.renlemex.util.QqjAppUtils;
import com.renlemex.util.QqjHttpParamsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ad.core.AbstractAdProvider;
import ad.gromore.provider.AdProvider;
import ad.popup.AdEventReporter;
import ad.popup.SecondCounter;
import ad.sdk.core.callback.InterstitialCallback;
import app.sdk.core.SdkLogger;
import sdk.base.ad.listener.BannerAdListener2;
import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.InterstitialAdListener2;
import sdk.base.ad.listener.NativeAdListener;
import sdk.base.ad.listener.SplashAdListener;
import sdk.base.ad.listener.VideoAdListener;

/**
 * The ad layer behind QqjAdSdk: loads the ad configuration from the server, keeps the code id each
 * position uses now (rotated by the server after every result), and asks the position's platform
 * for an ad, falling back to the position's second platform when the first has none.
 */
public class AdManager {

    /**
     * Given to the caller when the position has no live entry, no configured entry or an empty
     * code id. AdRequestLimiter and the Kuaishou interstitial loader use the same value.
     */
    public static final int ERROR_NO_CONFIG = 2000003;
    /**
     * Used when the item's platform is not registered or its request returns no ad type. Both
     * cases go through onFail, so the backup item may still be tried.
     */
    public static final int ERROR_NO_PLATFORM = 2000004;

    public static AdManager instance;

    /**
     * The application context from init or restoreConfig; while it is null, refreshCodeId does
     * nothing.
     */
    public Context context;
    public String appId;
    /** "data" of the last ad init answer, as JSON: ad_platform, ad_ids, token... */
    public String initResult;
    /** position -> the entry the position uses now (position, platform, code_id, type), as AdUtils reads it */
    public final LinkedHashMap<String, JSONObject> curPositions = new LinkedHashMap<>();
    /** data the app and the server exchange (QqjAdSdk.getAppData / updateAppDataMap) */
    public final HashMap<String, String> appData = new HashMap<>();
    /** platform name (pl) -> platform */
    public final HashMap<String, QqjAdPlatform> platforms = new HashMap<>();
    /** position -> the ad shown there, for release */
    public final HashMap<String, QqjAdType> adTypes = new HashMap<>();
    /** position -> the name events report it under */
    public final HashMap<String, String> positionAliases = new HashMap<>();
    /** the caller of the reward video that is playing */
    public QqjVideoCallback rewardVideoListener;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The keys here are the pl names the server must send. A platform name without an entry is
     * skipped by applyConfig and fails in ask.
     */
    public AdManager() {
        platforms.put(SmAdPlatform.PLATFORM, new SmAdPlatform());
        platforms.put("ks", new KsAd());
        platforms.put("gromore", new AdProvider());
    }

    public void setPositionAliases(HashMap<String, String> aliases) {
        positionAliases.putAll(aliases);
    }

    public QqjVideoCallback getRewardVideoListener() {
        return rewardVideoListener;
    }

    /**
     * The app key is saved before the request so that restoreConfig on a later start can read it
     * back. The dataMap entries also go into appData, where queryAdInfo and getPositionData read
     * them.
     */
    public void init(String appId, HashMap<String, String> dataMap, Context ctx, final InitListener listener) {
        this.context = ctx.getApplicationContext();
        this.appId = appId;
        QqjAppUtils.saveAppKey(context, appId);
        if (dataMap != null) {
            appData.putAll(dataMap);
        }
        AdInitApi.Params params = new AdInitApi.Params();
        params.key = appId;
        params.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(appId, null, dataMap, context);
        new AdInitApi().sendWithAuth(params, context, new HttpCallback<AdInitApi.Results>() {
            @Override
            public void onResponse(int code, String message, AdInitApi.Results results) {
                // A zero code without data counts as a failure, and the listener then gets
                // CODE_AD_SDK_INIT_FAIL in place of the zero. For example, code 0 with null data
                // becomes onFail(CODE_AD_SDK_INIT_FAIL, message).
                if (code != 0 || results == null || results.data == null) {
                    SdkLogger.debug("ad init fail: " + code + " " + message);
                    if (listener != null) listener.onFail(code != 0 ? code : QqjError.CODE_AD_SDK_INIT_FAIL, message);
                    return;
                }
                // The configuration is applied before the init report and onSuccess, so requests
                // made from onSuccess find their positions.
                applyConfig(results.data);
                AdEventReporter.reportInit(null, null, context);
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFail(Exception e) {
                if (listener != null) listener.onFail(QqjError.CODE_AD_SDK_INIT_FAIL, String.valueOf(e.getMessage()));
            }

            @Override
            public void onNetworkException(Exception e) {
                if (listener != null) listener.onFail(QqjError.CODE_AD_SDK_INIT_FAIL, String.valueOf(e.getMessage()));
            }
        });
    }

    /** Stores the init answer, sets each position's current entry and initialises its platforms. */
    public void applyConfig(AdInitApi.Data data) {
        // The whole answer is kept as JSON text. findPosition reads its ad_ids array, and the
        // saved copy lets restoreConfig rebuild the state after a restart.
        initResult = new Gson().toJson(data);
        SharedPreferencesUtils.getInstance().saveString(context, "sp_common", "novel_ad_init_result", initResult);
        QqjAppUtils.saveIsPopup(context, data.isPopup);
        QqjAppUtils.saveBqtReport(context, data.bqtReport);
        // Cleared first so that positions the new answer drops do not keep an old code id.
        curPositions.clear();
        for (AdInitApi.AdPosition p : data.adPositionList) {
            // The position key is adIndex as a string, for example 3 becomes "3". This is the same
            // form findPosition compares against ad_index.
            setCurrent(String.valueOf(p.adIndex), p.pl, p.val, p.type);
        }
        for (AdInitApi.AdPlatform p : data.adPlatformList) {
            QqjAdPlatform platform = platforms.get(p.pl);
            if (platform != null) {
                // Each listed platform is initialised with the platform id from the answer every
                // time a configuration is applied, restored ones included.
                platform.init(context, p.id);
            }
        }
    }

    /**
     * An existing entry is updated in place, keeping its position field and its place in the
     * LinkedHashMap order. Only a position not seen before gets a new entry.
     */
    public void setCurrent(String position, String platform, String adId, int type) {
        JSONObject entry = curPositions.get(position);
        try {
            if (entry == null) {
                entry = new JSONObject().put("position", position);
            }
            entry.put("platform", platform).put("code_id", adId).put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        curPositions.put(position, entry);
    }

    /** A later start asks for ads before it inits (the splash): the configuration of the last init answer. */
    public void restoreConfig(Context ctx) {
        // Nothing is restored once an answer is held, so a stored configuration never replaces one
        // from this run's init. Without a context the stored answer cannot be read, so a null ctx
        // also returns.
        if (initResult != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext();
        appId = QqjAppUtils.getAppKey(context);
        String saved = SharedPreferencesUtils.getInstance().getString(context, "sp_common", "novel_ad_init_result", null);
        if (saved != null) {
            applyConfig(new Gson().fromJson(saved, AdInitApi.Data.class));
        }
    }

    public String queryAdInfo(String event, Context ctx) {
        restoreConfig(ctx);
        // Two event names return the configuration as JSON text. Any other name is looked up in
        // appData and yields null when absent.
        if ("novel_ad_init_result".equals(event)) {
            return initResult;
        }
        if ("novel_cur_ad_position".equals(event)) {
            JSONArray array = new JSONArray();
            // Entries come out in the order their positions were first set, because the map is
            // linked and refreshes reuse existing keys.
            for (JSONObject entry : curPositions.values()) {
                array.put(entry);
            }
            return array.toString();
        }
        return appData.get(event);
    }

    /**
     * packageId is not used. The shared appData map itself is returned, so changes made by the
     * caller reach later requests.
     */
    public HashMap<String, String> getPositionData(String packageId) {
        return appData;
    }

    public void putExtraParam(String key, String value) {
        appData.put(key, value);
    }

    /** The ad the position asks for now: its current platform and code id, with the configured second one behind it. */
    public QqjAdItem getAdItem(String position) {
        // An item needs both entries. The live entry gives the platform, code id and type, and the
        // configured entry gives the name and the backup pl2/val2.
        JSONObject cur = curPositions.get(position);
        JSONObject conf = findPosition(position);
        // A missing entry or an empty code_id yields null, which start turns into ERROR_NO_CONFIG.
        if (cur == null || conf == null || TextUtils.isEmpty(cur.optString("code_id"))) {
            return null;
        }
        // Level 1 marks the first try. nextItem builds level 2 from nextPlatform and nextCodeId,
        // which optString leaves empty when the configured entry has no pl2 or val2.
        QqjAdItem item = new QqjAdItem(cur.optString("platform"), cur.optString("code_id"), 1,
                conf.optString("name"), cur.optInt("type"));
        item.nextPlatform = conf.optString("pl2");
        item.nextCodeId = conf.optString("val2");
        return item;
    }

    public JSONObject findPosition(String position) {
        if (initResult == null || position == null) {
            return null;
        }
        try {
            JSONArray ids = new JSONObject(initResult).optJSONArray("ad_ids");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject conf = ids.optJSONObject(i);
                // Positions are matched by the string form of ad_index, and the first matching
                // entry is returned.
                if (position.equals(String.valueOf(conf.optInt("ad_index")))) {
                    return conf;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The second try of a position: its configured pl2/val2, or null when it has none. */
    public QqjAdItem nextItem(QqjAdItem item) {
        // There is at most one fallback per request. A level-1 item with val2 gives a level-2
        // item; a level-2 item, or one without val2, gives null, and the request ends in fail.
        if (item.adLevel > 1 || TextUtils.isEmpty(item.nextCodeId)) {
            return null;
        }
        return new QqjAdItem(item.nextPlatform, item.nextCodeId, 2, item.name, item.type);
    }

    /** Tells the server how the position's ad did; the answer becomes the position's next code id. */
    public void refreshCodeId(final String position, QqjAdItem item, int status) {
        // Request sends status 1 after a show and 0 after a failure. isBackup tells the server
        // whether the backup item was the one used.
        if (context == null) {
            return;
        }
        RefreshCodeIdApi.Params params = new RefreshCodeIdApi.Params();
        params.adId = item.codeId;
        params.adIndex = position;
        params.adPlatform = item.platform;
        params.status = status;
        params.isBackup = item.adLevel > 1 ? 1 : 0;
        params.fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(appId, null, null, context);
        new RefreshCodeIdApi().sendWithAuth(params, context, new HttpCallback<RefreshCodeIdApi.Results>() {
            @Override
            public void onResponse(int code, String message, RefreshCodeIdApi.Results results) {
                // The answer replaces the live entry of the position only when it carries a code
                // id. Because the call is asynchronous, a request started before the answer
                // arrives still uses the old id.
                if (code == 0 && results != null && results.data != null && !TextUtils.isEmpty(results.data.adId)) {
                    setCurrent(position, results.data.adPlatform, results.data.adId, results.data.type);
                }
            }

            @Override
            public void onFail(Exception e) {
                SdkLogger.debug("refreshCodeId fail: " + e);
            }

            @Override
            public void onNetworkException(Exception e) {
                SdkLogger.debug("refreshCodeId fail: " + e);
            }
        });
    }

    public void reportResult(String position, QqjAdItem item, String errCode, String errMsg) {
        AdEventReporter.AdEventData data = eventData(position, item);
        data.errCode = errCode;
        data.errMsg = errMsg;
        AdEventReporter.reportError(data, aliasExtra(position), context);
    }

    /** The position's name for event reports, when the app gave it one. */
    public HashMap<String, String> aliasExtra(String position) {
        // With no alias there is no extra map, and the reports get null extras.
        String alias = positionAliases.get(position);
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("position", alias);
        return extra;
    }

    public AdEventReporter.AdEventData eventData(String position, QqjAdItem item) {
        AdEventReporter.AdEventData data = new AdEventReporter.AdEventData();
        data.position = position;
        data.adPlatform = item.platform;
        data.adId = item.codeId;
        // The platform's app id is looked up per platform, so a backup item on another platform
        // reports that platform's id.
        data.adAppid = AdEventReporter.getAdPlatformId(context, item.platform);
        data.adLevel = String.valueOf(item.adLevel);
        data.planId = item.planId;
        data.contentId = item.contentId;
        data.advertiserId = item.advertiserId;
        return data;
    }

    /** One request of a position: asks item's platform, goes on to the next item on error. */
    public abstract class Request {
        public final String position;
        public final QqjAdConf conf;
        public final Activity activity;
        /**
         * Set by start and swapped for the backup item in onFail. Events and refreshCodeId use
         * whichever item is being tried at that moment.
         */
        public QqjAdItem item;

        public Request(QqjAdConf conf, Activity activity) {
            this.position = conf.getPosition();
            this.conf = conf;
            this.activity = activity;
            // Restoring here lets a request made before init, such as a splash at start, still
            // find the saved configuration.
            restoreConfig(activity);
        }

        public void start() {
            item = getAdItem(position);
            if (item == null) {
                // Without an item there is nothing to report or refresh, so the caller's fail runs
                // directly and no fallback is tried.
                fail(ERROR_NO_CONFIG, "广告位未配置~");
                return;
            }
            ask();
        }

        public void ask() {
            QqjAdPlatform platform = platforms.get(item.platform);
            // Each try, the backup included, is reported as a request before the platform is
            // checked.
            AdEventReporter.reportRequest(eventData(position, item), aliasExtra(position), context);
            if (platform == null) {
                onFail(ERROR_NO_PLATFORM, "暂无广告~");
                return;
            }
            QqjAdType type = request(platform);
            if (type != null) {
                // Kept under the position so that releaseAd can destroy it. A later request for
                // the same position replaces the entry.
                adTypes.put(position, type);
            } else {
                onFail(ERROR_NO_PLATFORM, "暂无广告~");
            }
        }

        public abstract QqjAdType request(QqjAdPlatform platform);

        public abstract void fail(int code, String msg);

        /**
         * A hook that lets the caller hear of a failed first try that will be retried. Only the
         * splash request overrides it.
         */
        public void retry(int code, String msg) {
        }

        public void onShown() {
            AdEventReporter.reportShow(eventData(position, item), aliasExtra(position), context);
            refreshCodeId(position, item, 1);
        }

        public void onClicked() {
            AdEventReporter.reportClick(eventData(position, item), aliasExtra(position), context);
        }

        /**
         * The order matters: the failure is reported and refreshed under the failed item before
         * item is swapped. For example, take a level-1 ks item whose pl2 is gromore and whose val2
         * is set. onFail reports it, refreshes it with status 0, calls retry with the ks error and
         * then asks gromore at level 2. If that try fails too, nextItem gives null and fail
         * reaches the caller.
         */
        public void onFail(int code, String msg) {
            reportResult(position, item, String.valueOf(code), msg);
            refreshCodeId(position, item, 0);
            QqjAdItem next = nextItem(item);
            if (next == null) {
                fail(code, msg);
            } else {
                retry(code, msg);
                item = next;
                ask();
            }
        }
    }

    public void showSplash(QqjAdConf conf, final ViewGroup container, Activity ctx, final SplashAdListener listener) {
        new Request(conf, ctx) {
            @Override
            public QqjAdType request(QqjAdPlatform platform) {
                return platform.requestSplash(item, conf, container, activity, new QqjSplashCallback() {
                    public void onSkip() { listener.onSkip(); }
                    public void onTimeOver() { listener.onTimeOver(); }
                    public void onRetry(int code, String msg) { listener.onRetry(code, msg); }
                    public void onRequest() { listener.onRequest(); }
                    // Show and click first run the Request's reporting and then the listener.
                    // Errors go to onFail rather than to the listener, which hears only through
                    // fail or retry.
                    public void onShow() { onShown(); listener.onShow(); }
                    public void onClick() { onClicked(); listener.onClick(); }
                    public void onError(int code, String msg) { onFail(code, msg); }
                });
            }

            @Override
            public void fail(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void retry(int code, String msg) {
                listener.onRetry(code, msg);
            }
        }.start();
    }

    public void showBanner(QqjAdConf conf, Activity ctx, final BannerAdListener2 listener) {
        new Request(conf, ctx) {
            @Override
            public QqjAdType request(QqjAdPlatform platform) {
                return platform.requestBanner(item, conf, activity, new QqjBannerCallback() {
                    // The banner's fallback is silent to the listener, because retry is not
                    // overridden here.
                    public void onAdView(View view) { listener.onBannerReady(view); }
                    public void onClose() { listener.onClose(); }
                    public void onRequest() { listener.onRequest(); }
                    public void onShow() { onShown(); listener.onShow(); }
                    public void onClick() { onClicked(); listener.onClick(); }
                    public void onError(int code, String msg) { onFail(code, msg); }
                });
            }

            @Override
            public void fail(int code, String msg) {
                listener.onError(code, msg);
            }
        }.start();
    }

    public void showNative(QqjAdConf conf, Activity ctx, final NativeAdListener listener) {
        new Request(conf, ctx) {
            @Override
            public QqjAdType request(QqjAdPlatform platform) {
                return platform.requestNative(item, conf, activity, new QqjNativeCallback() {
                    public void onAdView(View view) { listener.onNativeReady(view); }
                    public void onClose() { listener.onClose(); }
                    public void onRequest() { listener.onRequest(); }
                    public void onShow() { onShown(); listener.onShow(); }
                    public void onClick() { onClicked(); listener.onClick(); }
                    public void onError(int code, String msg) { onFail(code, msg); }
                });
            }

            @Override
            public void fail(int code, String msg) {
                listener.onError(code, msg);
            }
        }.start();
    }

    /** Platforms with an interstitial factory (AbstractAdProvider) load it; others answer with the error. */
    public void showInterstitial(QqjAdConf conf, Activity ctx, final InterstitialAdListener2 listener) {
        new Request(conf, ctx) {
            @Override
            public QqjAdType request(QqjAdPlatform platform) {
                // Only AbstractAdProvider platforms have an interstitial factory. Returning null
                // here makes ask fail with ERROR_NO_PLATFORM through onFail.
                if (!(platform instanceof AbstractAdProvider)) {
                    return null;
                }
                AbstractAdProvider provider = (AbstractAdProvider) platform;
                // Both fields are set because the factory is called directly, not through the
                // QqjBaseAdPlatform type methods that copy item into adItem.
                provider.item = item;
                provider.adItem = item;
                QqjAdType<InterstitialCallback> type = provider.createQqjInterstitialAdType(activity);
                if (type != null) {
                    // The ad is loaded with no container. A null type skips loading and is
                    // returned for ask to treat as a failure.
                    type.load(item, conf, null, new InterstitialCallback() {
                        public void onClose() { listener.onClose(); }
                        public void onRequest() { listener.onRequest(); }
                        public void onShow() { onShown(); listener.onShow(); }
                        public void onClick() { onClicked(); listener.onClick(); }
                        public void onError(int code, String msg) { onFail(code, msg); }
                    });
                }
                return type;
            }

            @Override
            public void fail(int code, String msg) {
                listener.onError(code, msg);
            }
        }.start();
    }

    /**
     * The reward is earned when the video plays to its end; it is paid when the player closes,
     * with the seconds watched, before the caller hears of the close.
     */
    public void showVideo(QqjAdConf conf, Activity ctx, final VideoAdListener listener) {
        new Request(conf, ctx) {
            // Reset at each try, so a backup video cannot pay out on an earlier video's
            // completion.
            public boolean earned;

            @Override
            public QqjAdType request(QqjAdPlatform platform) {
                earned = false;
                // Stored on the manager so that getRewardVideoListener can hand it out. Each video
                // request replaces the previous one.
                rewardVideoListener = new QqjVideoCallback() {
                    public void onSkip() { listener.onSkip(); }
                    public void onProgress(int progress) { listener.onVideoProgress(progress); }
                    public void onComplete() { earned = true; }
                    public void onRequest() { listener.onRequest(); listener.onVideoReady(); }
                    // The seconds counter starts at the show and is read at the close. The seconds
                    // reach the listener only when onComplete came before the close.
                    public void onShow() { onShown(); SecondCounter.getInstance().startCounting(); listener.onShow(); }
                    public void onClick() { onClicked(); listener.onClick(); }
                    public void onError(int code, String msg) { onFail(code, msg); }

                    public void onClose() {
                        int seconds = SecondCounter.getInstance().stopCounting();
                        if (earned) {
                            listener.onVideoProgress(seconds);
                        }
                        listener.onClose();
                    }
                };
                return platform.requestVideo(item, conf, activity, rewardVideoListener);
            }

            @Override
            public void fail(int code, String msg) {
                listener.onError(code, msg);
            }
        }.start();
    }

    /**
     * adTypes is keyed by position, so packageId must be the position string. Removing the entry
     * before destroy makes a second call do nothing.
     */
    public void releaseAd(String packageId) {
        QqjAdType type = adTypes.remove(packageId);
        if (type != null) {
            type.destroy();
        }
    }
}
