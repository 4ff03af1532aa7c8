/*
 * Hosts H5 pages in a WebView and bridges them to the native app in both directions. Each
 * constructor calls init, which keeps a weak reference to the hosting Activity, applies the
 * settings, exposes the AndroidIntent bridge to page script and installs the view and chrome
 * clients. Page script calls AndroidIntent methods, which move to the UI thread and forward to the
 * WebViewCallback, EventBus or share helpers. Native code answers through notifyH5, which turns a
 * numeric type into a JavaScript call and evaluates it. A file upload takes two steps:
 * onShowFileChooser stores the callback and opens a chooser, and the host Activity must then pass
 * its result to setActivityResult.
 */
package com.renlemex.common.widget;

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

import sdk.share.ShareLoginManager;
import app.sdk.core.callback.WebViewCallback;
import app.model.CodeMessage;
import app.model.RequestParams;
import app.share.AdParamHelper;
import app.sdk.core.helper.IntentUtils;
import app.share.PermissionHelper;
import app.share.ShareHelper;
import app.sdk.core.helper.WxBindManager;
import app.util.DeviceInfoUtils;
import app.util.EventReporter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class QqjWebView extends WebView {
    /**
     * Package status codes returned by checkPackageStatus and written into each entry's "status"
     * field for the page.
     */
    public static final int APP_STATUS_UNKNOWN = 0;//未知
    public static final int APP_STATUS_DOWNLOAD = 1;//下载
    public static final int APP_STATUS_INSTALL = 2;//安装

    /**
     * Holds the last script built by notifyH5 and is overwritten on every call; the posted
     * runnable evaluates a final local copy, so a later call cannot change a script that is
     * already queued.
     */
    public String javaSrc = "";

    /**
     * The URL exactly as passed to loadMyUrl, before ServerAddress.resolve. onReceivedHttpError
     * compares request URLs against it, and it stays empty unless loadMyUrl was used.
     */
    public String loadUrl = "";
    /**
     * The host Activity gets this code back in onActivityResult and must pass it to
     * setActivityResult, which ignores every other request code.
     */
    public static final int CHOOSE_REQUEST_CODE = 36865;
    /**
     * The capture target's absolute path prefixed with "file:". It is set when
     * openFileChooseProcess creates a photo file and is null until then.
     */
    public String mCameraPhotoPath = null;
    /**
     * The pending page callback from onShowFileChooser. It is set to null after it is answered, so
     * it is not answered twice.
     */
    public ValueCallback<Uri[]> uploadFiles;

    /**
     * Optional listener set by setWebViewCallBack; every use checks it for null first.
     */
    public WebViewCallback webViewCallBack;
    //是否是第一次加载完成
    public boolean isFirstLoadFinish = true;
    /**
     * Every constructor runs init after super, so settings, the bridge and the clients are in
     * place whichever inflation path is used.
     */
    public QqjWebView(Context context) {
        super(context);
        init(context);
    }

    public QqjWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QqjWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Set only when the constructing context is an Activity, and cleared by release(). The file
     * chooser and loadTxtBook dereference it without a null check, so they need an Activity
     * context.
     */
    public WeakReference<Activity> activityWeakReference;
    /**
     * The weak reference is stored before setListener, because the clients installed there and the
     * bridge read it later.
     */
    private void init(Context context) {
        if (context instanceof Activity){
            activityWeakReference = new WeakReference<>((Activity) context);
        }
        initSettings();
        setListener(context);
    }

    /**
     * Kept so controlKeyboardLayout registers its listener only once per view, however often the
     * page asks for it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    //处理键盘弹出的适配问题
    private void controlKeyboardLayout(final Context context) {
        // Does nothing for a non-Activity context or when a listener already exists, so repeated
        // webControlKeyboard calls add no duplicate listeners.
        if (context instanceof Activity && keyboardLayoutListener == null){
            final Activity activity = (Activity) context;
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    getWindowVisibleDisplayFrame(r);
                    int screenHeight = getRootView().getHeight();
                    // A gap over 100 px between the root height and the visible bottom is taken as
                    // an open keyboard. For example, a root of 2000 and a visible bottom of 1200
                    // give 800, so the keyboard branch runs.
                    int heightDifference = screenHeight - r.bottom;
                    if (heightDifference > 100) {
                        SmLog.info( "controlKeyboardLayout========" + heightDifference);
                        int[] location = new int[2];
                        View currentFocus =activity.getCurrentFocus();
                        if (currentFocus != null){
                            currentFocus.getLocationInWindow(location);
                            int bottom = r.bottom ;
                            // This is how far the focused view's bottom edge sits below the
                            // visible area. For example, a view with top 1100 and height 150 ends
                            // at 1250, and against a bottom of 1200 the view scrolls 50 px up.
                            int scrollHeight = (location[1] + currentFocus.getHeight()) - bottom;
                            if (bottom < location[1] + currentFocus.getHeight()) {
                                scrollTo(0, scrollHeight);
                                SmLog.info("controlKeyboardLayout========" + heightDifference + "==" + scrollHeight);
                            } else {
                                // The focused view is already visible, so any earlier keyboard
                                // scroll is undone.
                                scrollTo(0, 0);
                                SmLog.info("controlKeyboardLayout========4===" + scrollHeight);
                            }
                        } else {
                            SmLog.info("controlKeyboardLayout=======3");
                        }

                    }else {
                        SmLog.info("controlKeyboardLayout========2");
                        // With no keyboard detected, the view is scrolled back to the top to undo
                        // any earlier shift.
                        scrollTo(0, 0);
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        }
    }

    /**
     * Turns on JavaScript, DOM storage, file access, zoom, multiple windows and caching before any
     * page loads.
     */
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
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        // Replaces every "Android" in the default user agent, so pages can tell this host apart
        // from a plain browser.
        webSettings.setUserAgentString(webSettings.getUserAgentString().replace("Android", "HFWSH_USER_Android"));
        // Page script reaches the AndroidIntent methods through the global name "android", for
        // example android.back().
        addJavascriptInterface(new AndroidIntent(), "android");
    }

    private void setListener(final Context context) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (webViewCallBack != null) {
                    webViewCallBack.onLoadFinish();
                }
                super.onReceivedHttpError(view, request, errorResponse);

                // Any exception from reading the request or response is printed and swallowed, so
                // error handling never breaks page loading.
                try {
                    // A 404 is reported only when the failing request's URL exactly equals the URL
                    // given to loadMyUrl. Errors on subresources and other pages are only logged.
                    if (!TextUtils.isEmpty(loadUrl)) { //首次加载的是根url
                        SmLog.info("onReceivedHttpError===loadurl="+loadUrl+"===uri="+request.getUrl().toString());
                        if (errorResponse.getStatusCode() == 404
                                && loadUrl.equals(request.getUrl().toString())) {
                            EventReporter.reportError(context,"h5页面404====url="+loadUrl);
                            SmLog.info("onReceivedHttpError===上报404");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                SmLog.info("shouldOverrideUrlLoading = " + url);
                try {
                    boolean shouldOverrideUrl = false;
                    boolean isList = url.startsWith("weixin://")
                            || url.startsWith("alipay")
                            || url.startsWith("alipays://")
                            || url.startsWith("tel:")
                            || url.startsWith("mqqapi://");
                    if (isList) {
                        if (url.startsWith("weixin://")) {

                            IWXAPI api = WXAPIFactory.createWXAPI(context,
                                    QqjInitInfoHelper.getInstance().getWxAppId(context),
                                    false);
                            if (!ShareHelper.isWeChatAvailable(context,api)) {
                                ToastUtils.getInstance().show(context,"支付异常，请检查是否安装微信");
                                return false;
                            }
                        }
                        // When the alipay target is missing, a toast is shown, the view goes back
                        // one history entry and the method returns false.
                        if (url.startsWith("alipay") || url.startsWith("alipays://"))
                            if (!ShareHelper.isAlipayInstalled(context)) {
                                ToastUtils.getInstance().show(context,"支付异常，请检查是否安装支付宝");
                                goBack();
                                return false;
                            }
                        // The URL is opened as an ACTION_VIEW intent, and then the view goes back
                        // one history entry, so the scheme page does not stay on screen.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        goBack();
                        shouldOverrideUrl = true;
                    }
                    return shouldOverrideUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

            }

        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewCallBack != null) {
                    webViewCallBack.onProgressChanged(newProgress);
                    if (newProgress == 100) {
                        // isFirstLoadFinish is cleared only here, so ad info and the calendar flag
                        // are pushed at the first 100% progress only. onLoadFinish still fires on
                        // every completion.
                        if (isFirstLoadFinish) {
                            //首次加载好后，发送广告等数据给H5
                            isFirstLoadFinish = false;
                            sendAdInfoToH5();
                            notifyCalendarSetting();
                        }
                        webViewCallBack.onLoadFinish();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webViewCallBack != null) {
                    webViewCallBack.onReceivedTitle(title);
                }
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                SmLog.info("onShowFileChooser=====" + fileChooserParams.getMode() + "===" + fileChooserParams.getMode());
                openFileChooseProcess();
                return true;
            }
        });
    }

    /**
     * Asks for camera permission first. A denial cancels the upload with null; a grant opens a
     * chooser for picking several images, with a camera capture as an extra option when one can be
     * set up.
     */
    private void openFileChooseProcess() {
        PermissionHelper.requestCameraPermission(getContext(), new PermissionHelper.PermissionResultListener() {
            @Override
            public void onFail() {
                setUploadFilesForNull();
            }

            @Override
            public void onSuccess() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Create the File where the photo should go
                if (takePictureIntent.resolveActivity(activityWeakReference.get().getPackageManager()) != null) {

                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        SmLog.info("Unable to create Image File" + ex.toString());
                    }

                    // If the temp file could not be created, the camera option is dropped and only
                    // the gallery picker is offered.
                    if (photoFile != null) {
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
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
                // The camera capture intent is added to the chooser only when getCkSw is not 1.
                // Otherwise the chooser shows just the gallery picker.
                if (QqjInitInfoHelper.getInstance().getCkSw(getContext()) != 1) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                }
                // Launches the chooser with CHOOSE_REQUEST_CODE; the selection comes back through
                // the Activity to setActivityResult.
                activityWeakReference.get().startActivityForResult(Intent.createChooser(chooserIntent , "Select images"), CHOOSE_REQUEST_CODE);
            }
        });

    }

    /**
     * Cancels a pending upload by sending null and clearing the field. It does nothing when no
     * upload is pending.
     */
    private void setUploadFilesForNull() {
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Creates an empty file in the public Pictures directory. Its name is "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp and a random suffix from createTempFile, ending in ".jpg", and the
     * camera app writes the capture into it.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    /**
     * Byte length of the capture file, read in setActivityResult. A nonzero value selects the
     * camera branch over the gallery branch.
     */
    public long size = 0;

    /**
     * Completes the upload that onShowFileChooser started. The camera result is chosen when the
     * capture file has content; otherwise URIs come from the returned intent.
     */
    public void setActivityResult(int requestCode, int resultCode, Intent intent){
        if (requestCode == CHOOSE_REQUEST_CODE) {
            if (uploadFiles == null) return;
            try {
                // File.length() returns 0 for a missing or empty file, so an unused capture file
                // leaves size at 0 and the gallery path is taken.
                String filePath = mCameraPhotoPath.replace("file:", "");
                File yourFile = new File(filePath);
                size = yourFile.length();
            } catch (Exception e) {
                SmLog.warn("Error while opening image file" + e.getLocalizedMessage());
            }
            // Neither returned data nor a capture path exists, so the upload is cancelled.
            if (null == intent && null == mCameraPhotoPath) {
                setUploadFilesForNull();
                return;
            }
            ClipData clipData = null;
            try {
                // A null intent throws here. The exception is caught and clipData stays null, so
                // the code below falls through to the other cases.
                clipData = intent.getClipData();
            } catch (Exception e) {
                SmLog.warn("Error!==" + e.getLocalizedMessage());
            }
            int numSelectedFiles ;
            if (clipData == null && intent != null && intent.getDataString() != null) {
                numSelectedFiles = intent.getDataString().length();
            } else if (clipData != null) {
                numSelectedFiles = clipData.getItemCount();
            } else {
                numSelectedFiles = 1;
            }

            Uri[] results = new Uri[numSelectedFiles];

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // Gallery path: one pick comes back as getDataString and becomes a one-element
                // array; several picks come back as ClipData items copied in order.
                if (size == 0) {
                    if (intent == null || (intent.getClipData() == null && intent.getDataString() == null)) {
                        setUploadFilesForNull();
                        return;
                    }
                    if (intent.getClipData() == null) {
                        results = new Uri[]{Uri.parse(intent.getDataString())};
                    } else {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri url = clipData.getItemAt(i).getUri();
                            results[i] = url;
                        }
                    }
                } else {
                    // Camera path: the "file:" path is returned as a single-element result.
                    if (null != mCameraPhotoPath) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
                if (null != uploadFiles) {
                    // Results go to the page only when the array is non-empty, but uploadFiles is
                    // cleared either way.
                    if (results.length > 0) {
                        uploadFiles.onReceiveValue(results);
                    }
                    uploadFiles = null;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled chooser or camera answers the page with null.
                setUploadFilesForNull();
            }
        }
    }

    //检查下载状态
    private void startCheckApp(final String result) {
        if (null == result) return;
        try {
            final JSONArray jsonArray = new JSONArray(result);
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Entries that are not objects are left unchanged but still included in the posted
                // array.
                if (jsonObject != null) {
                    String packageName = jsonObject.optString("package_name");
                    int status = checkPackageStatus(packageName);
                    jsonObject.put("status", status);
                }
            }
            CodeMessage codeMessage = new CodeMessage(5);
            codeMessage.setMessage(jsonArray.toString());
            EventBus.getDefault().post(codeMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An installed package wins over a downloaded one. A package that is neither, or an empty
     * name, gives APP_STATUS_UNKNOWN.
     */
    public int checkPackageStatus(String packageName) {
        Context context = getContext();
        if (ApkUtils.isApkInstalled(context.getApplicationContext(), packageName)) {
            return APP_STATUS_INSTALL;
        } else if (ApkUtils.isApkDownload(context.getApplicationContext(), packageName)) {
            return APP_STATUS_DOWNLOAD;
        }
        return APP_STATUS_UNKNOWN;
    }

    /**
     * Keeps the raw URL for the 404 comparison and loads the resolved address.
     */
    public void loadMyUrl(String url) {
        loadUrl = url;
        loadUrl(ServerAddress.resolve(url));
    }

    /**
     * Maps native event names in requestParams.url onto page notifications. Login, guest and
     * welfare events resend the default params as type 1, "web_refresh_ad" triggers type 10, share
     * state goes as type 11 and bind success as type 12. Unknown names are ignored.
     */
    public void notifyH5(RequestParams requestParams) {
        if (requestParams == null) return;
        if ("login_success".equals(requestParams.url) || "login_guest_success".equals(requestParams.url)
                || "guest_register_success".equals(requestParams.url) || "welfare_refresh".equals(requestParams.url)) {
            notifyH5(1, AdParamHelper.buildDefaultParamsJson(getContext()));
        } else if ("web_refresh_ad".equals(requestParams.url)) {
            notifyH5(10, AdParamHelper.buildDefaultParamsJson(getContext()));
        } else if ("bind_wx".equals(requestParams.url)) {
            WxBindManager.getInstance().bindWx(getContext(),requestParams.body);
        } else if ("web_notify_share".equals(requestParams.url)) {
            SmLog.info("notifyShare===state=" + requestParams.body);
            notifyH5(11, requestParams.body);
        } else if ("bind_wx_success".equals(requestParams.url)) {
           SmLog.info("BIND_WX_SUCCESS====");
           notifyH5(12,AdParamHelper.buildCommonParamsJson(getContext()));
        }
    }

    /**
     * 显示强提醒给H5
     */
    public final static int HAVE_SET_CALENDAR_TAG = 1;
    /**
     * Sends {"isSetCancler":true} only when the stored int equals HAVE_SET_CALENDAR_TAG, and false
     * for any other value. It goes through type 1, so the page receives it in showAndroidToast.
     */
    private void notifyCalendarSetting() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (AppReadFiled.getInstance().getInt(getContext(),"isSetCancler") == HAVE_SET_CALENDAR_TAG) {
                jsonObject.put("isSetCancler", true);
            } else {
                jsonObject.put("isSetCancler", false);
            }
            notifyH5(1, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送广告信息给H5
     */
    private void sendAdInfoToH5() {
        try {
            CodeMessage codeMessage = new CodeMessage(9);
            Gson gson = new Gson();
            HashMap wifiAdMap = new HashMap<>();
            wifiAdMap.put("showType", "5");
            wifiAdMap.put("r", DeviceInfoUtils.getChannel(getContext()));
            wifiAdMap.put("ad_id", AdParamHelper.getAdCodeId(getContext(), String.valueOf(20)));
            wifiAdMap.put("ad_platform", AdParamHelper.getAdValueByKey(getContext(), String.valueOf(20)));
            wifiAdMap.put("position", 20);
            codeMessage.setMessage(gson.toJson(wifiAdMap));
            EventBus.getDefault().post(codeMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps notifyType to a page function: 1, 8 and 9 call showAndroidToast; 4 calls
     * showVideoToast; 5 appCheckResult; 11 onShareState; 12 androidBindWx; 6 appDownloadProgress.
     * Type 10 resends ad info, and any other type does nothing. String arguments are escaped with
     * BaseWebView.escapeJs before they are quoted.
     */
    public void notifyH5(final int notifyType, String notifyMessage) {
        if (notifyType == 1 || notifyType == 8
               || notifyType == 9) {
            javaSrc = "javascript:showAndroidToast('" + BaseWebView.escapeJs(notifyMessage) + "')";
        } else if (notifyType == 4) {
            javaSrc = "javascript:showVideoToast('" + BaseWebView.escapeJs(notifyMessage) + "')";
        } else if (notifyType == 5) {
            javaSrc = "javascript:appCheckResult('" + BaseWebView.escapeJs(notifyMessage) + "')";
        } else if (notifyType == 11) {
            javaSrc = "javascript:onShareState('" + BaseWebView.escapeJs(notifyMessage) + "')";
        } else if (notifyType == 12) {
            javaSrc = "javascript:androidBindWx('" + BaseWebView.escapeJs(notifyMessage) + "')";
        } else if (notifyType == 6) {
            try {
                // Type 6 expects JSON with package_name and progress. For example,
                // {"package_name":"x","progress":40} gives javascript:appDownloadProgress('x',40).
                // Invalid JSON returns without evaluating anything.
                JSONObject jsonObject = new JSONObject(notifyMessage);
                String package_name = jsonObject.optString("package_name");
                int progress = jsonObject.optInt("progress");
                javaSrc = "javascript:appDownloadProgress('" + package_name + "'," + progress + ")";
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else if (notifyType == 10) {
            sendAdInfoToH5();
            return;
        } else {
            return;
        }
        SmLog.info("notifyH5 notifyType = " + notifyType + ", javaSrc = " + javaSrc);
        final String script = javaSrc;

        // Posting to the view's queue makes evaluateJavascript run on the UI thread, so notifyH5
        // can be called from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                        //js返回的结果
                        SmLog.info("js返回的结果：+===notifyType= " + notifyType + "====" + s);

                        // For type 8 only, a missing value is treated as "no data".
                        // evaluateJavascript reports a function that returns nothing as the string
                        // "null", and that case triggers onEmptyResult.
                        if (notifyType == 8) {
                            boolean noHasDate  = TextUtils.isEmpty(s) || "null".equals(s);
                            if (noHasDate) {
                                if (webViewCallBack != null) {
                                    webViewCallBack.onEmptyResult();
                                }
                            }
                        }
                    }
                });
            }
        });


    }


    /**
     * 释放资源
     */
    public void release() {
        // Clears history and destroys the WebView before dropping the Activity reference, so the
        // view must not be used after this. Exceptions are printed and swallowed.
        try {
            clearHistory();
            destroy();
            if (null != activityWeakReference){
                activityWeakReference.clear();
                activityWeakReference = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWebViewCallBack(WebViewCallback webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }

    @Keep
    public class AndroidIntent {
        @Keep
        @JavascriptInterface
        public void gotoIntent(final String intent) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS gotoIntent(" + intent + ")");
                    // The intent string from the page goes unchanged to IntentUtils.startActivity.
                    IntentUtils.startActivity(getContext(), intent);
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void shareImage(final String data) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS shareImage(" + data + ")");
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Missing keys give "" or 0 through optString and optInt. The share is
                        // logged with EventApiUtils before ShareLoginManager runs, and bad JSON is
                        // caught.
                        String imageUrl = jsonObject.optString("imageurl");
                        int type = jsonObject.optInt("type");
                        String imageNo = jsonObject.optString("imageNo");
                        String position = jsonObject.optString("position");
                        EventApiUtils.eventShareInvite(getContext(),imageNo,type,position);
                        ShareLoginManager.getInstance().shareByType(getContext(), type, imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void sharePage(final String data) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS sharePage(" + data + ")");
                    try {
                        // Reads url, type, title, des and imageUrl and passes them to
                        // shareContent; missing keys become "" or 0.
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.optString("url");
                        int type = jsonObject.optInt("type");
                        String title = jsonObject.optString("title");
                        String des = jsonObject.optString("des");
                        String imageUrl = jsonObject.optString("imageUrl");
                        ShareLoginManager.getInstance().shareContent(getContext(), type, url, title, des, imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void setCloseIconVisibility(final int visibility) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS setCloseIconVisibility(" + visibility + ")");
                    if (webViewCallBack != null) {
                        // The visibility value from the page is passed unchanged; nothing happens
                        // when no callback is set.
                        webViewCallBack.onCloseIconVisibility(visibility);
                    }
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void setTitleVisibility(final int visibility) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webViewCallBack != null) {
                        webViewCallBack.onTitleVisibility(visibility);
                    }
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void visiableRedView(final int visibility) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webViewCallBack != null) {
                        // Passes the page's int unchanged to onRedViewVisibility.
                        webViewCallBack.onRedViewVisibility(visibility);
                    }
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void loadTxtBook(final String tittle, final String url) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS loadTxtBook(" + tittle + ", " + url + ")");
                    // An empty or null URL shows a toast through the Activity reference and is not
                    // forwarded to the callback.
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.getInstance().show(activityWeakReference.get(),"地址获取失败");
                        return;
                    }
                    if (webViewCallBack != null) webViewCallBack.onLoadTxtBook(tittle, url);
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void tryLoad() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS tryLoad()");
                    // Resends the default params as type 1, the same payload login_success sends.
                    notifyH5(1, AdParamHelper.buildDefaultParamsJson(getContext()));
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void checkAppsStatus(final String values) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS checkAppsStatus(" + values + ")");
                    // The page's JSON goes to startCheckApp, and the statuses come back through
                    // CodeMessage 5 on EventBus.
                    startCheckApp(values);
                }
            });

        }
        /**
         * 适配状态栏的变化
         */

        @Keep
        @JavascriptInterface
        public void changeBarCompat(final int type) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the page's int unchanged to onChangeBarCompat.
                    if (webViewCallBack != null) webViewCallBack.onChangeBarCompat(type);
                }
            });

        }
        /**
         * 通知客户端支付结果
         * @param data  支付结果显示信息
         */

        @Keep
        @JavascriptInterface
        public void notifyPayResult(final String data) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS notifyPayResult(" + data + ")");
                    // Logs the payload as a debug event, then posts it as
                    // RequestParams("pay_result", data) on EventBus for native listeners.
                    EventApiUtils.eventAppDebug(getContext(),0,"#JS notifyPayResult(" + data + ")");
                    EventBus.getDefault().post(new RequestParams("pay_result",data));
                }
            });

        }

        /**
         * 自动签补
         */
        @Keep
        @JavascriptInterface
        public void autoSign() {

        }

        /**
         * 返回上一页，无法返回时关闭当前页面
         */
        @Keep
        @JavascriptInterface
        public void back() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.warn("#JS back()");
                    try {
                        // Navigates back when history allows it; otherwise it finishes the hosting
                        // Activity. A failure also finishes the Activity, and a cleared or missing
                        // reference makes it do nothing.
                        if (canGoBack()) {
                            goBack();
                        } else {
                            if (activityWeakReference == null || activityWeakReference.get() == null)return;
                            activityWeakReference.get().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (activityWeakReference == null || activityWeakReference.get() == null)return;
                        activityWeakReference.get().finish();
                    }
                }
            });
        }

        /**
         * web控制键盘弹出来监听布局的变化
         */
        @Keep
        @JavascriptInterface
        public void webControlKeyboard() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    // Installs the keyboard-height listener once; later calls do nothing because
                    // of the guard in controlKeyboardLayout.
                    controlKeyboardLayout(getContext());
                }
            });
        }

        /**
         * 关闭Dialog
         */
        @Keep
        @JavascriptInterface
        public void closeDialog() {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    SmLog.info("#JS closeDialog()");
                // Forwards to onCloseDialog only when a callback is set.
                if (webViewCallBack != null) {
                    webViewCallBack.onCloseDialog();
                }
                }
            });

        }

    }
}
