/*
 * Hosts a web page in an SmWebView with pull-to-refresh and lets the page call native code through
 * the JsBridge object exposed as "android". Bridge calls hand their work to helper runnables on
 * the UI thread or on ThreadManager. Results reach the page as WebEvent posts on EventBus, which
 * mainEvent turns into a JavaScript string kept in jsCode and run by EvaluateJsTask. The static
 * accessors give those helpers access to private state and methods. The static taskCallback set by
 * open is shared by all instances and is called through notifyTaskCallback.
 */
package com.renlemex.sdk.webview;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsavo.novel.customview.base.BaseWebView;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.R;
import com.renlemex.api.EndIncentiveVideoApi;
import com.renlemex.api.StartIncentiveVideoApi;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.sdk.callback.QqjSdkTaskCallback;
import com.renlemex.util.QqjAppUtils;
import com.renlemex.util.QqjHttpParamsHelper;
import com.sm.lib.base.BaseActivity;

import internal.qqj.sdk.webview.EndVideoCallback;
import internal.qqj.sdk.webview.EvaluateJsTask;
import internal.qqj.sdk.webview.JsAaTask;
import internal.qqj.sdk.webview.JsBackTask;
import internal.qqj.sdk.webview.JsCheckAppsTask;
import internal.qqj.sdk.webview.JsXcTask;
import internal.qqj.sdk.webview.JsYcTask;
import internal.qqj.sdk.webview.JsZcTask;
import internal.qqj.sdk.webview.StartVideoCallback;
import internal.qqj.sdk.webview.TaskFinishNotifier;
import internal.qqj.sdk.webview.VideoAdCallback;

import ui.statusbar.StatusBar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QqjWebViewActivity extends BaseActivity {
    /**
     * These codes are written as "status" into each app object sent back to the page;
     * queryAppStatus picks one from whether the package is installed and whether its APK is
     * downloaded.
     */
    public static final int STATUS_NONE = 0;   // 不存在
    public static final int STATUS_DOWNLOADED = 1;  // 已下载
    public static final int STATUS_INSTALLED = -1;
    public static final int STATUS_UPDATABLE = 2;  // 已下载可更新
    public SmWebView webView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the last script built by mainEvent; EvaluateJsTask is given only the activity, so the
     * script must be stored here before the task is posted.
     */
    public String jsCode;
    public String position;
    /**
     * Written only through setStToken and read by endIncentiveVideo, so it stays null until a
     * value has been stored.
     */
    public String stToken;

    @Override
    public void onPreCreate() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBar.apply(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qqj_sdk_activity_webview;

    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        webView = new SmWebView(QqjWebViewActivity.this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(webView);
        refreshLayout.setColorSchemeResources(R.color.blue);
        refreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.swipe_offset_start), getResources().getDimensionPixelSize(R.dimen.swipe_offset_end));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down does not reload the view itself: it posts code 900000, which
                // mainEvent turns into a call to the page's refresh() function.
                EventBus.getDefault().post(new WebEvent(900000, null));
            }
        });
        JsBridge jsBridge = new JsBridge();
        // Exposed under the name "android", so page scripts call e.g. android.back(); only
        // JsBridge methods marked @JavascriptInterface can be reached.
        webView.addJavascriptInterface(jsBridge, "android");

        // Registered before the page loads so that events posted while it loads reach mainEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            position = intent.getStringExtra("position");

            // Public parameters are appended only when the URL lacks "&r=", so a URL already
            // carrying "&r=abc" is loaded as given and not extended twice.
            if (url != null && (!url.contains("&r="))) {
                HashMap<String, String> params = new HashMap<>();
                String appKey = QqjAppUtils.getAppKey(getApplicationContext());
                String paramsStr = QqjHttpParamsHelper.getInstance().createHttpParams(appKey, null, params, getApplicationContext());
                url += paramsStr;   // 加入统一的公共参数
            }
            SmLog.warn("load url: " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Runs on the main thread because it touches webView. Each handled code builds one script and
     * posts it; a JSON parse failure returns without posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(WebEvent event) {
        if (event != null) {
            SmLog.warn("WebEvent: " + event.code + " data: " + event.data);
            if (event.code == 900001) {  // 检查app状态返回
                // The data is escaped by BaseWebView.escapeJs before going inside single quotes,
                // so the JSON array from updateAppStatuses reaches appCheckResult as one string
                // argument.
                jsCode = "javascript:appCheckResult(" + "'" + BaseWebView.escapeJs(event.data) + "'" + ")";
            } else if (event.code == 900002) {   // 下载进度回调
                try {
                    JSONObject json = new JSONObject(event.data);
                    // For data {"package_name":"a.b","progress":40} this builds
                    // javascript:appDownloadProgress('a.b',40); a missing key gives an empty
                    // string or 0.
                    jsCode = "javascript:appDownloadProgress(" + "'" + json.optString("package_name") + "'" + "," + json.optInt("progress") + ")";
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (event.code == 900000) {
                jsCode = "javascript:refresh()";
            } else if (event.code == 900003) {   // 激励视频倒计时
                try {
                    JSONObject json = new JSONObject(event.data);
                    // For data {"cd":15} this builds javascript:videoAdCountdown(15).
                    jsCode = "javascript:videoAdCountdown(" + json.optInt("cd") + ")";
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            SmLog.warn("execute js code: " + jsCode);
            // Queued on the web view's message queue, so the script runs after this handler
            // returns.
            webView.post(new EvaluateJsTask(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it the bus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history and only leaves the activity when there is nothing to
        // go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so it is shared by all instances and outlives them; each call to open replaces it.
     */
    public static QqjSdkTaskCallback taskCallback;    // 任务回调

    // Accessors used by the helper callbacks and runnables
    public static String getJsCode(QqjWebViewActivity activity) {
        return activity.jsCode;
    }

    public static void startIncentiveVideo(QqjWebViewActivity activity, int type, String taskId) {
        activity.startIncentiveVideo(type, taskId);
    }

    public static void showVideoAd(QqjWebViewActivity activity, int type, String taskId) {
        activity.showVideoAd(type, taskId);
    }

    public static void endIncentiveVideo(QqjWebViewActivity activity, int type, String taskId) {
        activity.endIncentiveVideo(type, taskId);
    }

    public static void launchOrInstallApp(QqjWebViewActivity activity, String packName) {
        activity.launchOrInstallApp(packName);
    }

    public static QqjSdkTaskCallback getTaskCallback() {
        return taskCallback;
    }

    public static SwipeRefreshLayout getRefreshLayout(QqjWebViewActivity activity) {
        return activity.refreshLayout;
    }

    public static SmWebView getWebView(QqjWebViewActivity activity) {
        return activity.webView;
    }

    public static void updateAppStatuses(QqjWebViewActivity activity, String apps) {
        activity.updateAppStatuses(apps);
    }

    public static void notifyTaskCallback(QqjWebViewActivity activity, int type, int cd) {
        activity.notifyTaskCallback(type, cd);
    }

    public static String setStToken(QqjWebViewActivity activity, String stToken) {
        activity.stToken = stToken;
        return stToken;
    }

    public static void open(Context context, String url, String pos, QqjSdkTaskCallback callback) {
        QqjWebViewActivity.taskCallback = callback;
        Intent intent = new Intent(context, QqjWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("position", pos);
        // The new-task flag lets open be called with a non-Activity context, which Android refuses
        // to start an activity from without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class WebEvent {
        public int code;
        public String data;

        public WebEvent(int code, String data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Only type is set on the request, so num goes out as 0. The shared public parameters go in
     * fullParams, and StartVideoCallback is given the type and task id for handling the reply.
     */
    private void startIncentiveVideo(int type, String taskId) {
        StartIncentiveVideoApi.Params params = new StartIncentiveVideoApi.Params();
        params.type = type;

        HashMap<String, String> extParams = new HashMap<>();
        String appKey = QqjAppUtils.getAppKey(getApplicationContext());
        String fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(appKey, null, extParams, getApplicationContext());
        params.fullParams = fullParams;

        StartIncentiveVideoApi api = new StartIncentiveVideoApi();
        api.sendWithAuth(params, getApplicationContext(), new StartVideoCallback(this, type, taskId));
    }

    /**
     * 结束获取激励视频奖励
     */
    private void endIncentiveVideo(int type, String taskId) {
        EndIncentiveVideoApi.Params params = new EndIncentiveVideoApi.Params();
        params.type = type;
        // st is whatever setStToken last stored, and null if nothing has been stored yet.
        params.st = stToken;
        params.taskId = taskId;

        HashMap<String, String> extParams = new HashMap<>();
        String appKey = QqjAppUtils.getAppKey(getApplicationContext());
        String fullParams = QqjHttpParamsHelper.getInstance().createHttpParams(appKey, null, extParams, getApplicationContext());
        params.fullParams = fullParams;

        EndIncentiveVideoApi api = new EndIncentiveVideoApi();
        api.sendWithAuth(params, getApplicationContext(), new EndVideoCallback(this));
    }

    // 播放视频
    private void showVideoAd(int type, String taskId) {
        // The ad config carries the app key, dev and uid under the keys "r", "dev" and "uid", plus
        // the position read from the launching intent.
        HashMap<String, String> map = new HashMap<>();
        map.put("r", QqjAppUtils.getAppKey(getApplicationContext()));
        map.put("dev", QqjAppUtils.getDev(getApplicationContext()));
        map.put("uid", QqjAppUtils.getUid(getApplicationContext()));
        QqjAdConf adConf = new QqjAdConf.Builder()
                .setPosition(position).setDataMap(map).build();
        QqjAdSdk.showVideoAd(adConf, QqjWebViewActivity.this, new VideoAdCallback(this, type, taskId));
    }

    private void notifyTaskCallback(int type, int cd) {
        // Does nothing when open was never given a callback; otherwise TaskFinishNotifier runs on
        // the UI thread, so bridge threads may call this directly.
        if (taskCallback != null) {
            runOnUiThread(new TaskFinishNotifier(this,type,cd));
        }
    }

    /**
     * Parses the page's JSON array of apps, adds a "status" to each object entry and posts the
     * whole array back as code 900001; null input or malformed JSON posts nothing. For a package
     * that is downloaded but not installed, [{"package_name":"a.b"}] becomes
     * [{"package_name":"a.b","status":1}].
     */
    private void updateAppStatuses(String apps) {
        if (apps == null) {
            return;
        }
        try {
            JSONArray appArr = new JSONArray(apps);
            int length = appArr.length();
            for (int index = 0; index < length; index++) {
                JSONObject app = appArr.optJSONObject(index);
                if (app != null) {
                    app.put("status", queryAppStatus(app.optString("package_name")));
                }
            }
            EventBus.getDefault().post(new WebEvent(900001, appArr.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installed and downloaded gives STATUS_UPDATABLE (2), installed only gives STATUS_INSTALLED
     * (-1), downloaded only gives STATUS_DOWNLOADED (1) and neither gives STATUS_NONE (0).
     */
    private int queryAppStatus(String packName) {
        int status = STATUS_NONE;
        boolean installed = ApkUtils.isApkInstalled(getApplicationContext(), packName); // 已安装
        boolean existed = ApkUtils.isApkDownload(getApplicationContext(), packName); // 已下载
        if (installed) {
            if (existed) {
                status = STATUS_UPDATABLE;
            } else {
                status = STATUS_INSTALLED;
            }
        } else {
            if (existed) {
                status = STATUS_DOWNLOADED;
            }
        }
        return status;
    }

    /**
     * An installed package is launched. Otherwise the file "<package>.apk" in the install folder
     * is first opened as a ZIP, so a missing or unreadable archive shows the damaged-file toast
     * instead of starting the installer.
     */
    private void launchOrInstallApp(String packName) {
        if (ApkUtils.isApkInstalled(getApplicationContext(), packName)) {
            ApkUtils.startApp(getApplicationContext(), packName);
        } else {
            // 安装
            String installPath = ApkUtils.getApkInstallFolder(getApplicationContext());
            String fileName = packName + ".apk";
            File installFile = new File(installPath, fileName);
            try {
                // Opening and closing the ZipFile only checks that the archive can be read;
                // nothing is extracted.
                new ZipFile(installFile).close();
                startActivity(ApkUtils.getInstallApkIntent(getApplicationContext(), installFile));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.getInstance().show(getApplicationContext(), "Apk 已损坏，请重新下载~");
            }
        }
    }

    /**
     * Page scripts call these methods on a WebView background thread, not the UI thread, which is
     * why each one hands its work to runOnUiThread or ThreadManager.
     */
    public class JsBridge {

        @JavascriptInterface
        public void zc(final String json) {
            runOnUiThread(new JsZcTask(QqjWebViewActivity.this,json));
        }

        @JavascriptInterface
        public void xc(final String message) {
            runOnUiThread(new JsXcTask(QqjWebViewActivity.this,message));

        }

        @JavascriptInterface
        public void yc(final String messgae) {
            runOnUiThread(new JsYcTask(QqjWebViewActivity.this,messgae));

        }

        @JavascriptInterface
        public void checkAppsStatus(final String apps) {
            runOnUiThread(new JsCheckAppsTask(QqjWebViewActivity.this,apps));
        }

        @JavascriptInterface
        public void aa(final String packName, final String downloadUrl) {
            // Queued on ThreadManager instead of the UI thread, so this task's work stays off the
            // main thread.
            ThreadManager.getInstance().execute(new JsAaTask(QqjWebViewActivity.this,packName,downloadUrl));
        }

        @JavascriptInterface
        public void back() {
            runOnUiThread(new JsBackTask(QqjWebViewActivity.this));
        }

        @JavascriptInterface
        public void rb(int coin) {
            SmLog.warn("receiveAward: " + coin);
            // Passes coin as the first argument and 0 as the second; notifyTaskCallback then hands
            // both to TaskFinishNotifier on the UI thread.
            notifyTaskCallback(coin, 0);
        }
    }

}
