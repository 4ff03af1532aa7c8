/*
 * Hosts an H5 welfare page in a WebView from the com.tencent.smtt SDK and connects the page to
 * native code in both directions. Construction applies the web settings, a tagged user agent, the
 * JavaScript object named android, and the web and chrome clients. Page scripts call AndroidIntent
 * methods, which forward to the host's WebViewCallback, to intents, to sharing or to EventBus.
 * Native code answers through notifyH5, which builds a javascript: call for a numbered notify type
 * and runs it with evaluateJavascript. A file upload takes two steps: onShowFileChooser stores the
 * page's callback and opens a picker, and the host activity must pass its onActivityResult to
 * setActivityResult to finish it.
 */
package com.renlemex.welfare.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.pelsavo.novel.customview.base.BaseWebView;
import com.google.gson.Gson;
import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventApiUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.EventReporter;
import app.util.DeviceInfoUtils;
import app.share.PermissionHelper;
import app.share.ShareHelper;
import app.share.AdParamHelper;
import app.sdk.core.helper.IntentUtils;
import app.sdk.core.helper.WxBindManager;
import app.model.CodeMessage;
import app.model.RequestParams;
import sdk.share.ShareLoginManager;
import app.lib.feature.callback.WebViewCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class QqjWelfareWebView extends WebView {
    //Activity回调文件选择的requestCode标识
    public final static int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * These are the package states that checkPackageStatus writes into each entry's status field
     * for checkAppsStatus: 0 means unknown, 1 means downloaded but not installed, and 2 means
     * installed.
     */
    public static final int APP_STATUS_UNKNOWN = 0;
    public static final int APP_STATUS_DOWNLOAD = 1;
    public static final int APP_STATUS_INSTALL = 2;
    /**
     * Compared with the int stored under the key isSetCancler in notifyCalendarSetting; only this
     * value reports true to the page.
     */
    public static final int HAVE_SET_CALENDAR_TAG = 1;
    /**
     * Set only when the constructor's context is an Activity, and null otherwise. back() and
     * loadTxtBook use it, and openFileChooseProcess calls get() on it to launch the picker.
     * Because the reference is weak, the activity can be collected while the view still exists.
     * release() clears it.
     */
    public WeakReference<Activity> activityWeakReference;
    /**
     * Holds the page's pending file-chooser callback, stored by onShowFileChooser. It is answered
     * once, with URIs or with null, and then set to null by setActivityResult or
     * setUploadFilesForNull.
     */
    public ValueCallback<Uri[]> uploadFiles;
    /**
     * Path of the camera capture target with a file: prefix, set in openFileChooseProcess after
     * the temp file is created. setActivityResult strips the prefix to read the file's size and
     * returns the prefixed path as a URI.
     */
    public String mCameraPhotoPath = null;

    /**
     * Receives UI changes for the host. Every bridge method and client callback checks it for
     * null, so when no callback is set those events are dropped.
     */
    public WebViewCallback webViewCallBack;
    /**
     * Holds the last javascript: URL built by notifyH5. notifyH5 copies it into a local before
     * posting, so a later call cannot change the script that runs.
     */
    public String javaSrc = "";
    /**
     * The page URL exactly as given to loadMyUrl, before ServerAddress.resolve.
     * onReceivedHttpError compares the URLs of failing requests against this string.
     */
    public String loadUrl = "";
    /**
     * Registered at most once, on the first webControlKeyboard call from the page. The null check
     * in controlKeyboardLayout prevents a second listener from being added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * All three constructors end in init, so every way of creating the view gets the same
     * settings, bridge and clients.
     */
    public QqjWelfareWebView(Context context) {
        super(context);

        init(context);
    }

    public QqjWelfareWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public QqjWelfareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }




    public void setWebViewCallBack(WebViewCallback webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }

    /**
     * Captures the activity before the clients are installed; the chooser and the back handling
     * later depend on this reference.
     */
    private void init(Context context) {
        if (context instanceof Activity) {
            activityWeakReference = new WeakReference<>((Activity) context);
        }
        initSettings();
        setListener(context);
    }

    // 键盘的自动控制，解决键盘弹起后布局遮挡问题
    private void controlKeyboardLayout(final Context context) {
        // Only an Activity context can supply the focused view; any other context installs
        // nothing.
        if (context instanceof Activity && keyboardLayoutListener == null) {
            final Activity activity = (Activity) context;
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // On every layout pass, r receives the visible window area. The part of the
                    // root view below r.bottom is treated as covered by the keyboard.
                    Rect r = new Rect();
                    //r will be populated with the coordinates of your view that area still visible.
                    getWindowVisibleDisplayFrame(r);

                    int heightDiff = getRootView().getHeight() - r.bottom;
                    // Example: a root height of 2000 and r.bottom of 1200 give a heightDiff of
                    // 800, so the keyboard branch runs. A difference of 100 or less resets the
                    // scroll to 0.
                    if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard
                        SmLog.info("controlKeyboardLayout========" + heightDiff);
                        int scrollHeight = 0;
                        int[] location = new int[2];
                        View view = activity.getCurrentFocus();
                        if (view != null) {
                            view.getLocationInWindow(location);
                            // Measures how far the focused view's bottom sits below the visible
                            // area. A view at y 1100 with height 200, against r.bottom 1200, gives
                            // 100, so the WebView scrolls by 100 to bring the view into sight.
                            scrollHeight = location[1] + view.getHeight() - r.bottom;
                            if (r.bottom < location[1] + view.getHeight()) {
                                scrollTo(0, scrollHeight);
                                SmLog.info("controlKeyboardLayout========" + heightDiff + "==" + scrollHeight);
                            } else {
                                // The focused view is already visible, so any earlier scroll is
                                // undone.
                                scrollTo(0, 0);
                                SmLog.info("controlKeyboardLayout========4===" + scrollHeight);
                            }
                        } else {
                            SmLog.info("controlKeyboardLayout=======3");
                        }
                    } else {
                        SmLog.info("controlKeyboardLayout========2");
                        scrollTo(0, 0);
                    }

                }
            };
            // The listener is attached to this view's tree observer, so it fires on each layout
            // change while the view is attached.
            getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }

    }

    private void initSettings() {
        // JavaScript, multiple windows, DOM storage, file access and geolocation are all switched
        // on so the H5 page can run its scripts and make bridge calls.
        WebSettings webSettings = getSettings();

        //support JavaScript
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
        // Long.MAX_VALUE removes the size cap on the app cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);


        //添加自定义userAgent
        String oldUserAgent = webSettings.getUserAgentString();//获取原有userAgent
        // Tags the platform token so the page can detect that it runs inside this app. For
        // example, "Linux; Android 10" becomes "Linux; HFWSH_USER_Android 10". Every occurrence of
        // Android in the string is replaced.
        String newUserAgent = oldUserAgent.replace("Android", "HFWSH_USER_Android");
        webSettings.setUserAgentString(newUserAgent);

        // Exposes AndroidIntent to page scripts as the global object android, so a script calls,
        // for example, android.back(). Only methods marked @JavascriptInterface are reachable.
        addJavascriptInterface(new AndroidIntent(), "android");

    }

    private void setListener(final Context context) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SmLog.info("shouldOverrideUrlLoading = " + url);

                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipay") || url.startsWith("alipays://") || url.startsWith("tel:") || url.startsWith("mqqapi://")) {
                        if(url.startsWith("weixin://")){
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(context,
                                    QqjInitInfoHelper.getInstance().getWxAppId(context), false);
                            boolean isInstall = ShareHelper.isWeChatAvailable(context, msgApi);
                            // If the check fails, a toast is shown and returning false lets the
                            // WebView handle the URL itself.
                            if(!isInstall){
                                ToastUtils.getInstance().show(context,"支付异常，请检查是否安装微信");
                                return false;
                            }
                        }
                        if(url.startsWith("alipay")||url.startsWith("alipays://")){
                            boolean isInstall = ShareHelper.isAlipayInstalled(context);
                            if(!isInstall){
                                ToastUtils.getInstance().show(context,"支付异常，请检查是否安装支付宝");
                                // Unlike the weixin case, this branch also steps the page back
                                // before leaving the URL to the WebView.
                                goBack();
                                return false;
                            }
                        }
                        // Opens the URL in whichever app claims its scheme, then goBack returns
                        // the WebView to the previous page.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                        goBack();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here, such as no app handling the intent, is only logged, and
                    // the URL is consumed without loading.
                    return true;
                }

                // Every other URL, including http(s), is loaded here after ServerAddress.resolve.
                // Returning true tells the WebView the load is already handled.
                view.loadUrl(ServerAddress.resolve(url));
                return true;
            }


            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
                // Any HTTP error hides the loading indicator, even an error on a sub-resource.
                if (webViewCallBack != null) {
                    webViewCallBack.hideLoading();
                }
                super.onReceivedHttpError(webView, request, response);
                try {

                    //如果主页面失败，上报一下
                    //处理异常上报
                    if (!TextUtils.isEmpty(loadUrl)) {
                        SmLog.info("onReceivedHttpError===loadurl=" + loadUrl + "===uri=" + request.getUrl().toString());
                        // Only a 404 on the main page is reported. The request URL must equal
                        // loadUrl character for character, so a 404 on an image or a script is
                        // only logged.
                        if (response.getStatusCode() == 404) {
                            if (loadUrl.equals(request.getUrl().toString())) {
                                //上报活动不能显示
                                EventReporter.reportError(context, "h5页面404====url=" + loadUrl);
                                SmLog.info("onReceivedHttpError===上报404");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress reaches the host only when a callback is set, and the first-load push
                // below depends on that as well.
                if (webViewCallBack != null) {
                    webViewCallBack.onProgressChanged(newProgress);
                    if (newProgress == 100) {
                        // Runs once per view. The first time progress reaches 100, ad parameters
                        // and the calendar flag are sent to the page; later reloads skip this.
                        if (isFirstLoadFinish) {
                            isFirstLoadFinish = false;
                            sendAdInfoToH5();
                            notifyCalendarSetting();
                        }
                        webViewCallBack.hideLoading();
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (webViewCallBack != null) {
                    webViewCallBack.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeping the callback and returning true tells the WebView that the app will
                // answer. That answer comes later from setActivityResult or setUploadFilesForNull.
                uploadFiles = filePathCallback;
                SmLog.info("onShowFileChooser=====" + fileChooserParams.getMode() + "===" + fileChooserParams.getMode());
                openFileChooseProcess();
                return true;
            }
        });
    }

    /**
     * Byte length of the camera capture file, filled in by setActivityResult. A zero there means
     * no photo was written, so the content from the picker is used instead.
     */
    public long size = 0;

    // check file size and return the chosen images to the H5 page.
    public void setActivityResult(int requestCode, int resultCode, Intent intent) {
        // The host activity must call this from onActivityResult. Results with another request
        // code, or arriving when no chooser is pending, are ignored.
        if (requestCode != CHOOSE_REQUEST_CODE || uploadFiles == null)
            return;


        try {
            // Strips the file: prefix that openFileChooseProcess added. If the path is missing,
            // this throws and the exception is only logged.
            String filePath = mCameraPhotoPath.replace("file:", "");
            File file = new File(filePath);
            size = file.length();
        } catch (Exception e) {
            SmLog.warn("Error while opening image file" + e.getLocalizedMessage());
        }


        // Nothing came back at all, so the page receives null and its file input is released.
        if (intent == null && mCameraPhotoPath == null) {
            setUploadFilesForNull();
            return;
        }

        Uri[] results = null;
        ClipData clipData = null;
        try {

            clipData = intent.getClipData();
        } catch (Exception e) {
            SmLog.warn("Error!==" + e.getLocalizedMessage());
        }


        if (clipData == null && intent != null && intent.getDataString() != null) {
            results = new Uri[intent.getDataString().length()];
        } else if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
        } else {
            results = new Uri[1];
        }

        if (resultCode == Activity.RESULT_OK) {
            long fileSize = size;
            // A zero size means the camera file is empty or absent, so the answer comes from the
            // intent. A single pick gives a one-element array built from getDataString. A
            // multi-select fills one slot per ClipData item, so 3 items give 3 URIs.
            if (fileSize == 0) {
                if (intent == null || (intent.getClipData() == null && intent.getDataString() == null)) {
                    setUploadFilesForNull();
                    return;
                }
                if (intent.getClipData() == null) {
                    results = new Uri[]{Uri.parse(intent.getDataString())};
                } else {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
            } else {
                // A nonzero size means the camera wrote the photo, so its file: URI is the only
                // result, whatever the intent holds.
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            }

            // The callback is set to null after use so a second result cannot reach it. An empty
            // array is not delivered.
            if (uploadFiles != null) {
                if (results.length > 0) {
                    uploadFiles.onReceiveValue(results);
                }
                uploadFiles = null;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel also answers null. Any other result code leaves the callback as it is.
            setUploadFilesForNull();
        }
    }


    /**
     * onProgressChanged clears this on the first load to 100 percent. It is public, so the host
     * can set it back to true to repeat the first-load push.
     */
    public boolean isFirstLoadFinish = true;


    /**
     * Being installed takes priority over being downloaded, so a package that is both reports 2.
     */
    public int checkPackageStatus(String packageName) {
        int packageStatus;
        Context context = getContext();
        if (ApkUtils.isApkInstalled(context.getApplicationContext(), packageName)) {
            packageStatus = APP_STATUS_INSTALL;
        } else if (ApkUtils.isApkDownload(context.getApplicationContext(), packageName)) {
            packageStatus = APP_STATUS_DOWNLOAD;
        } else {
            packageStatus = APP_STATUS_UNKNOWN;
        }
        return packageStatus;
    }


    /**
     * Use this instead of loadUrl for the main page, so that 404 reporting has the unresolved URL
     * to compare against.
     */
    public void loadMyUrl(String url) {
        loadUrl = url;
        this.loadUrl(ServerAddress.resolve(url));
    }


    /**
     * Each bridge method hands its work to HandlerManager.postUiThread instead of doing it inside
     * the script's call, and none of them returns a value to the page.
     */
    @Keep
    public class AndroidIntent {


        @JavascriptInterface
        @Keep
        public void tryLoad() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS tryLoad()");
                    // Answers through notify type 1, so the page's showAndroidToast receives the
                    // default parameter JSON.
                    QqjWelfareWebView.this.notifyH5(1, AdParamHelper.buildDefaultParamsJson(getContext()));
                }
            });
        }


        @JavascriptInterface
        @Keep
        public void back() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS back()");
                    try {
                        // Walks back through the WebView's history first and closes the activity
                        // only at the first page. Any exception also closes the activity.
                        if (QqjWelfareWebView.this.canGoBack()) {
                            QqjWelfareWebView.this.goBack();
                        } else {
                            if (QqjWelfareWebView.this.activityWeakReference != null && QqjWelfareWebView.this.activityWeakReference.get() != null) {
                                QqjWelfareWebView.this.activityWeakReference.get().finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (QqjWelfareWebView.this.activityWeakReference != null && QqjWelfareWebView.this.activityWeakReference.get() != null) {
                            QqjWelfareWebView.this.activityWeakReference.get().finish();
                        }
                    }

                }
            });
        }



        @JavascriptInterface
        @Keep
        public void changeBarCompat(final int state) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (QqjWelfareWebView.this.webViewCallBack != null) {
                        // The state value is passed to the host unchanged; WebViewCallback decides
                        // what it means.
                        webViewCallBack.changeBarCompat(state);
                    }
                }
            });
        }


        @JavascriptInterface
        @Keep
        public void closeDialog() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS closeDialog()");
                    if (QqjWelfareWebView.this.webViewCallBack != null) {
                        QqjWelfareWebView.this.webViewCallBack.onClose();
                    }
                }
            });

        }

        @JavascriptInterface
        @Keep
        public void visiableRedView(final int isShow) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (QqjWelfareWebView.this.webViewCallBack != null) {
                        QqjWelfareWebView.this.webViewCallBack.setRedViewVisibility(isShow);
                    }
                }
            });

        }


        @JavascriptInterface
        @Keep
        public void autoSign() {




        }



        @JavascriptInterface
        @Keep
        public void webControlKeyboard() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    // Installs the keyboard listener on demand. Calls after the first add nothing
                    // more.
                    QqjWelfareWebView.this.controlKeyboardLayout(getContext());
                }
            });


        }

        @JavascriptInterface
        @Keep
        public void checkAppsStatus(final String apps) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS checkAppsStatus(" + apps + ")");
                    // Expects a JSON array of objects that each have a package_name field;
                    // startCheckApp adds a status to each one.
                    startCheckApp(apps);
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void setTitleVisibility(final int isShow) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (QqjWelfareWebView.this.webViewCallBack != null) {
                        QqjWelfareWebView.this.webViewCallBack.setTitleVisibility(isShow);
                    }
                }
            });
        }


        @JavascriptInterface
        @Keep
        public void gotoIntent(final String intentJson) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS gotoIntent(" + intentJson + ")");
                    // The JSON describing the target screen is interpreted by
                    // IntentUtils.startActivity, not here.
                    IntentUtils.startActivity(QqjWelfareWebView.this.getContext(), intentJson);
                }
            });

        }

        @JavascriptInterface
        @Keep
        public void shareImage(final String data) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS shareImage(" + data + ")");
                    try {
                        // Reads the fields imageurl, type, imageNo and position. A missing field
                        // falls back to the opt default (an empty string or 0), and invalid JSON
                        // is only logged. The share event is logged before the share starts.
                        JSONObject dataJson = new JSONObject(data);
                        String imageurl = dataJson.optString("imageurl");
                        int type = dataJson.optInt("type");
                        String imageNo = dataJson.optString("imageNo");
                        String position = dataJson.optString("position");
                        EventApiUtils.eventShareInvite(QqjWelfareWebView.this.getContext(), imageNo, type, position);
                        ShareLoginManager.getInstance().shareByType(getContext(), type, imageurl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        @Keep
        public void loadTxtBook(final String titleName, final String url) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS loadTxtBook(" + titleName + ", " + url + ")");
                    // Only an empty url is refused, with a toast on the activity; an empty title
                    // is still passed through.
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.getInstance().show(activityWeakReference.get(), "地址获取失败");

                    } else {
                        if (QqjWelfareWebView.this.webViewCallBack != null) {
                            QqjWelfareWebView.this.webViewCallBack.loadTxtBook(titleName, url);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void setCloseIconVisibility(final int isShow) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS setCloseIconVisibility(" + isShow + ")");
                    if (QqjWelfareWebView.this.webViewCallBack != null) {
                        QqjWelfareWebView.this.webViewCallBack.onCloseStateChanged(isShow);
                    }
                }
            });

        }

    }

    /**
     * Clears the history, destroys the WebView and drops the activity reference. The view must not
     * be used afterwards, and any failure is only logged.
     */
    public void release() {
        try {
            clearHistory();
            destroy();
            if (activityWeakReference != null) {
                activityWeakReference.clear();
                activityWeakReference = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // calls the H5 page's JS function that belongs to the given notify type.
    public void notifyH5(int notifyType, String json) {
        // Maps notify types to page functions: 1, 8 and 9 call showAndroidToast, 4 calls
        // showVideoToast, 5 calls appCheckResult, 11 calls onShareState and 12 calls
        // androidBindWx. Each passes the JSON, escaped by BaseWebView.escapeJs, inside single
        // quotes. An unknown type returns without running anything.
        if (notifyType == 1 || notifyType == 8 || notifyType == 9) {
            javaSrc = "javascript:showAndroidToast('" + BaseWebView.escapeJs(json) + "')";
        } else if (notifyType == 4) {
            javaSrc = "javascript:showVideoToast('" + BaseWebView.escapeJs(json) + "')";
        } else if (notifyType == 5) {
            javaSrc = "javascript:appCheckResult('" + BaseWebView.escapeJs(json) + "')";
        } else if (notifyType == 11) {
            javaSrc = "javascript:onShareState('" + BaseWebView.escapeJs(json) + "')";
        } else if (notifyType == 12) {
            javaSrc = "javascript:androidBindWx('" + BaseWebView.escapeJs(json) + "')";
        } else if (notifyType == 6) {
            // Type 6 unpacks the JSON instead of passing it. For example,
            // {"package_name":"a.b","progress":40} becomes
            // javascript:appDownloadProgress('a.b',40). Invalid JSON stops the call.
            try {
                JSONObject jsonObject = new JSONObject(json);
                String pkgName = jsonObject.optString("package_name");
                int progress = jsonObject.optInt("progress");
                javaSrc = "javascript:appDownloadProgress('" + pkgName + "'," + progress + ")";
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else if (notifyType == 10) {
            // Type 10 ignores the json argument and rebuilds the ad information through
            // sendAdInfoToH5.
            sendAdInfoToH5();
            return;
        } else {

            return;
        }
        SmLog.info("notifyH5 notifyType = " + notifyType + ", javaSrc = " + javaSrc);
        final String script = javaSrc;
        // View.post queues the evaluation on the view's thread, so callers on other threads can
        // also use notifyH5.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        SmLog.info("js返回的结果：+===notifyType= " + notifyType + "====" + value);
                        // Only type 8 inspects the result. An empty string or the text null counts
                        // as no answer, and the host is told through onJsResultEmpty.
                        if (notifyType == 8) {
                            boolean isEmpty = TextUtils.isEmpty(value);
                            boolean isString = "null".equals(value);
                            if (isEmpty || isString) {
                                if (QqjWelfareWebView.this.webViewCallBack != null) {
                                    QqjWelfareWebView.this.webViewCallBack.onJsResultEmpty();
                                }

                            }
                        }
                    }
                });
            }
        });
    }

    public void notifyH5(RequestParams requestParams) {
        // Routes on the event name in requestParams.url. The login names and welfare_refresh
        // resend the default parameters as type 1. web_refresh_ad triggers type 10. bind_wx starts
        // binding with the body. web_notify_share passes the body as type 11. bind_wx_success
        // sends the common parameters as type 12. Null params and any other name do nothing.
        if (requestParams != null) {
            if ("login_success".equals(requestParams.url)
                    || "login_guest_success".equals(requestParams.url) || "guest_register_success".equals(requestParams.url) || "welfare_refresh".equals(requestParams.url)) {
                notifyH5(1, AdParamHelper.buildDefaultParamsJson(getContext()));
            } else if ("web_refresh_ad".equals(requestParams.url)) {
                notifyH5(10, AdParamHelper.buildDefaultParamsJson(this.getContext()));
            } else if ("bind_wx".equals(requestParams.url)) {
                WxBindManager.getInstance().bindWx(getContext(), requestParams.body);
            }else if("web_notify_share".equals(requestParams.url)){
                SmLog.info("notifyShare===state="+requestParams.body);
                notifyH5(11, requestParams.body);
            } else if ("bind_wx_success".equals(requestParams.url)) {
                SmLog.info("BIND_WX_SUCCESS====");
                notifyH5(12, AdParamHelper.buildCommonParamsJson(getContext()));
            }

        }
    }

    private void notifyCalendarSetting() {
        try {
            JSONObject json = new JSONObject();
            // A stored value of 1 sends true and any other value sends false. The flag goes out as
            // type 1, for example {"isSetCancler":true}.
            int haveSetTag = AppReadFiled.getInstance().getInt(getContext(), "isSetCancler");
            if (HAVE_SET_CALENDAR_TAG == haveSetTag) {
                json.put("isSetCancler", true);
            } else {
                json.put("isSetCancler", false);
            }
            notifyH5(1, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFileChooseProcess() {
        // The picker opens only after camera permission is granted. If permission is denied, the
        // page's callback receives null right away.
        PermissionHelper.requestCameraPermission(getContext(), new PermissionHelper.PermissionResultListener() {
            @Override
            public void onSuccess() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is kept only if some activity handles ACTION_IMAGE_CAPTURE and
                // the temp file was created. Otherwise takePictureIntent ends up null and only the
                // gallery picker remains.
                if (takePictureIntent.resolveActivity(activityWeakReference.get().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        SmLog.info("Unable to create Image File" + ex.toString());
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // Stored for setActivityResult, which reads this file's size to decide
                        // whether the camera or the gallery supplied the result.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The gallery picker accepts several images, which matches the multiple-URI branch
                // in setActivityResult.
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                contentSelectionIntent.setType("image/*");
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                // The camera intent is added as an extra chooser option only when getCkSw does not
                // return 1.
                if(QqjInitInfoHelper.getInstance().getCkSw(getContext())!=1){
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                }

                // The result comes back to the activity under CHOOSE_REQUEST_CODE, and the
                // activity must forward it to setActivityResult.
                activityWeakReference.get().startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), CHOOSE_REQUEST_CODE);
            }

            @Override
            public void onFail() {
                setUploadFilesForNull();
            }
        });
    }

    /**
     * 用于上传文件后的回调值设置和失败后处理
     */
    private void setUploadFilesForNull() {
        // Answers the page with null and clears the callback. Calls made after the callback is
        // cleared do nothing.
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private void startCheckApp(String json) {
        if (json == null) {
            return;
        }
        try {
            // Example: [{"package_name":"x"}] becomes [{"package_name":"x","status":2}] when x is
            // installed, and entries that are not objects are left unchanged. The whole array is
            // posted as CodeMessage 5 on EventBus, and invalid JSON is only logged.
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String pkgName = jsonObject.optString("package_name");
                    int status = checkPackageStatus(pkgName);
                    jsonObject.put("status", status);
                }
            }
            CodeMessage h5Event = new CodeMessage(5);
            h5Event.setMessage(jsonArray.toString());
            EventBus.getDefault().post(h5Event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendAdInfoToH5() {
        try {
            // Builds the ad request for position 20, with the channel in r and the ad id and
            // platform looked up for "20". The map is serialized with Gson and posted in
            // CodeMessage 9 on EventBus instead of being sent to the page directly.
            CodeMessage h5Event = new CodeMessage(9);
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("showType", "5");
            map.put("r", DeviceInfoUtils.getChannel(getContext()));
            map.put("ad_id", AdParamHelper.getAdCodeId(getContext(), String.valueOf(20)));
            map.put("ad_platform", AdParamHelper.getAdValueByKey(getContext(), String.valueOf(20)));
            map.put("position", 20);//占位ID
            h5Event.setMessage(gson.toJson(map));
            EventBus.getDefault().post(h5Event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
