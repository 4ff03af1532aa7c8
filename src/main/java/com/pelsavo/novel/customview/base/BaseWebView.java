/*
 * Hosts H5 pages in a JavaScript-enabled SDK WebView and bridges them to the app in both
 * directions. Page scripts call the AndroidIntent methods registered under the name "android", and
 * most of these post a runnable to the UI thread carrying the interface and the page's arguments.
 * Results go back to the page as EventBus CodeMessage events (app status checks, ad info) or
 * through notifyH5, which stores a javascript: URL in javascr and posts a JsNotifyRunnable. The
 * owning Activity is held only weakly, and release() tears the view down and drops that reference.
 */
package com.pelsavo.novel.customview.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ApkUtils;
import com.google.gson.Gson;
import com.pelsavo.novel.utils.adver.AdUtils;
import com.pelsavo.novel.utils.user.CommonSystemUtils;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import e.t.a.d.b.BaseWebViewClient;
import e.t.a.d.b.BaseWebChromeClient;
import e.t.a.d.b.JsNotifyRunnable;
import e.t.a.d.b.GotoIntentRunnable;
import e.t.a.d.b.TryLoadRunnable;
import e.t.a.d.b.VisiableRedViewRunnable;
import e.t.a.d.b.ChangeBarCompatRunnable;
import e.t.a.d.b.SetTitleVisibilityRunnable;
import e.t.a.d.b.CheckAppsStatusRunnable;
import e.t.a.d.b.LoadTxtBookRunnable;
import e.t.a.d.b.ShareImageRunnable;
import app.model.CodeMessage;
import app.sdk.core.callback.WebViewCallback;
import com.pelsavo.novel.pagereader.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebView extends WebView {
    /**
     * These are the status codes that startCheckApp writes into each app entry; checkPackageStatus
     * chooses among them.
     */
    public static final int APP_STATUS_DOWNLOAD = 1;

    public static final int APP_STATUS_INSTALL = 2;

    public static final int APP_STATUS_UNKNOWN = 0;

    /**
     * This is set only when the view is built with an Activity context; back() and release() check
     * it for null before use.
     */
    public WeakReference<Activity> activityWeakReference;

    /**
     * Holds the latest script built by notifyH5; each call that builds one overwrites it before
     * posting the JsNotifyRunnable.
     */
    public String javascr = "";

    /**
     * Keeps the raw url given to loadMyUrl, before it is resolved; this field is separate from the
     * loadUrl method.
     */
    public String loadUrl = "";

    public boolean isFirstLoadFinish = true;

    public WebViewCallback webViewCallBack;

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here, so settings and clients are applied the same way whichever
     * constructor builds the view.
     */
    private void init(Context context) {
        if (context instanceof Activity)
            this.activityWeakReference = new WeakReference<>((Activity) context);
        initSettings();
        setLintener(context);
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The HTTP cache is bypassed, so each load fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setLoadWithOverviewMode(true);
        String userAgent = getSettings().getUserAgentString();
        // marks the user agent so the H5 pages can recognise the app
        getSettings().setUserAgentString(userAgent.replace("Android", "HFWSH_USER_Android"));
        // Exposes AndroidIntent to page scripts as window.android; its constructor ignores the
        // argument, so null is passed.
        addJavascriptInterface(new AndroidIntent(null), "android");
    }

    /**
     * Builds the ad payload for id "20" and position 20 as JSON and posts it as CodeMessage 9 on
     * the default EventBus; notifyH5 reaches this with type 10. Any failure is printed, and
     * nothing is posted.
     */
    public final void sendAdInfoToH5() {
        try {
            CodeMessage messageEvent = new CodeMessage(9);
            Gson gson = new Gson();
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("showType", "5");
            hashMap.put("r", CommonSystemUtils.getSid());
            hashMap.put("ad_id", AdUtils.getOriginalAdId(String.valueOf(20)));
            hashMap.put("ad_platform", AdUtils.getOriginalAdPlatform(String.valueOf(20)));
            hashMap.put("position", Integer.valueOf(20));
            messageEvent.setMessage(gson.toJson(hashMap));
            EventBus.getDefault().post(messageEvent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reports the saved isSetCancler flag to the page through notifyH5 type 1, so it arrives via
     * showAndroidToast; a stored 1 gives true and any other value gives false.
     */
    public final void sendIsSetCanclerToH5() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (SystemSaveUtils.getInstance().getIntTag("isSetCancler") == 1) {
                jsonObject.put("isSetCancler", true);
            } else {
                jsonObject.put("isSetCancler", false);
            }
            notifyH5(1, jsonObject.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void setLintener(Context context) {
        setWebViewClient(new BaseWebViewClient(this, context));
        setWebChromeClient(new BaseWebChromeClient(this));
    }

    /**
     * Adds a status (0, 1 or 2) to each object entry in a JSON array, keyed by its package_name,
     * then posts the whole array as CodeMessage 5. Non-object entries pass through unchanged, null
     * input returns at once, and malformed JSON posts nothing. Example: [{"package_name":"a.b"}]
     * with a.b installed becomes [{"package_name":"a.b","status":2}].
     */
    public final void startCheckApp(String appsJson) {
        if (appsJson == null)
            return;
        try {
            JSONArray jsonArray = new JSONArray(appsJson);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String packageName = jsonObject.optString("package_name");
                    jsonObject.put("status", Integer.valueOf(checkPackageStatus(packageName)));
                }
            }
            CodeMessage messageEvent = new CodeMessage(5);
            messageEvent.setMessage(jsonArray.toString());
            EventBus.getDefault().post(messageEvent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Installed wins over downloaded, so a package that is both reports 2; a package that is
     * neither reports 0.
     */
    public int checkPackageStatus(String packageName) {
        Context context = getContext();
        return ApkUtils.isApkInstalled(context.getApplicationContext(), packageName) ? APP_STATUS_INSTALL : (ApkUtils.isApkDownload(context.getApplicationContext(), packageName) ? APP_STATUS_DOWNLOAD : APP_STATUS_UNKNOWN);
    }

    public void loadMyUrl(String url) {
        this.loadUrl = url;
        loadUrl(ServerAddress.resolve(url));
    }

    // escapes a value so it stays a single-quoted JavaScript string literal
    public static String escapeJs(String value) {
        // Null stays null, and notifyH5 would then put the text null inside the quotes.
        // Backslashes are doubled first so the escapes added afterwards are not doubled again; for
        // example it's becomes it\'s.
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Chooses a page function by type: 1, 8 and 9 go to showAndroidToast, 4 to showVideoToast, 5
     * to appCheckResult and 6 to appDownloadProgress. Type 10 sends ad info over EventBus, and any
     * other type does nothing. Only the types that build a script log it and post a
     * JsNotifyRunnable.
     */
    public void notifyH5(int type, String message) {
        if (type != 1 && type != 8 && type != 9) {
            if (type == 4) {
                this.javascr = "javascript:showVideoToast('" + escapeJs(message) + "')";
            } else if (type == 5) {
                this.javascr = "javascript:appCheckResult('" + escapeJs(message) + "')";
            } else if (type == 6) {
                // Type 6 expects JSON with package_name and progress;
                // {"package_name":"a.b","progress":40} gives
                // javascript:appDownloadProgress('a.b',40). Input that cannot be parsed returns
                // without posting and leaves javascr as it was.
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    this.javascr = "javascript:appDownloadProgress('" + escapeJs(jsonObject.optString("package_name")) + "'," + jsonObject.optInt("progress") + ")";
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    return;
                }
            } else {
                if (type == 10) {
                    sendAdInfoToH5();
                }
                return;
            }
        } else {
            this.javascr = "javascript:showAndroidToast('" + escapeJs(message) + "')";
        }
        LogUtils.e("js====通知h5===" + this.javascr);
        post(new JsNotifyRunnable(this, type));
    }

    /**
     * Tears the view down in order: it detaches from the parent first, then stops loading, turns
     * off scripts and clears state before calling destroy(). Any Throwable is printed and the
     * remaining steps are skipped, including dropping the activity reference.
     */
    public void release() {
        try {
            ViewParent viewParent = getParent();
            if (viewParent != null)
                ((ViewGroup) viewParent).removeView(this);
            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            clearView();
            removeAllViews();
            destroy();
            if (this.activityWeakReference != null) {
                this.activityWeakReference.clear();
                this.activityWeakReference = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setWebViewCallBack(WebViewCallback webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }

    @Keep
    public class AndroidIntent {
        public AndroidIntent() {
        }

        /**
         * The argument is ignored; this behaves exactly like the no-argument constructor.
         */
        public AndroidIntent(BaseWebViewClient client) {
            this();
        }

        /**
         * Gives any holder of this interface access to the enclosing view.
         */
        public BaseWebView getWebView() {
            return BaseWebView.this;
        }

        /**
         * Goes back in page history when possible, and otherwise finishes the held Activity if it
         * is still reachable; if the history calls throw, it still tries to finish. Unlike the
         * other methods, it runs on the calling thread.
         */
        @JavascriptInterface
        @Keep
        public void back() {
            try {
                if (BaseWebView.this.canGoBack()) {
                    BaseWebView.this.goBack();
                } else if (BaseWebView.this.activityWeakReference != null && BaseWebView.this.activityWeakReference.get() != null) {
                    BaseWebView.this.activityWeakReference.get().finish();
                }
            } catch (Exception exception) {
                if (BaseWebView.this.activityWeakReference != null && BaseWebView.this.activityWeakReference
                        .get() != null)
                    BaseWebView.this.activityWeakReference.get().finish();
            }
        }

        @JavascriptInterface
        @Keep
        public void changeBarCompat(int type) {
            HandlerManager.getInstance().postUiThread(new ChangeBarCompatRunnable(this, type));
        }

        @JavascriptInterface
        @Keep
        public void checkAppsStatus(String appsJson) {
            HandlerManager.getInstance().postUiThread(new CheckAppsStatusRunnable(this, appsJson));
        }

        @JavascriptInterface
        @Keep
        public void gotoIntent(String data) {
            LogUtils.e("gotoIntent=======" + data);
            HandlerManager.getInstance().postUiThread(new GotoIntentRunnable(this, data));
        }

        /**
         * The runnable receives extraValue before value, the reverse of this method's parameter
         * order.
         */
        @JavascriptInterface
        @Keep
        public void loadTxtBook(String value, String extraValue) {
            HandlerManager.getInstance().postUiThread(new LoadTxtBookRunnable(this, extraValue, value));
        }

        @JavascriptInterface
        @Keep
        public void setTitleVisibility(int visibility) {
            HandlerManager.getInstance().postUiThread(new SetTitleVisibilityRunnable(this, visibility));
        }

        @JavascriptInterface
        @Keep
        public void shareImage(String image) {
            HandlerManager.getInstance().postUiThread(new ShareImageRunnable(this, image));
        }

        @JavascriptInterface
        @Keep
        public void tryLoad() {
            HandlerManager.getInstance().postUiThread(new TryLoadRunnable(this));
        }

        @JavascriptInterface
        @Keep
        public void visiableRedView(int visible) {
            HandlerManager.getInstance().postUiThread(new VisiableRedViewRunnable(this, visible));
        }
    }
}
