/*
 * A WebView subclass that, from any of its three constructors, keeps the hosting Activity weakly,
 * applies permissive settings (JavaScript, DOM storage, zoom, no caching, a rewritten user agent)
 * and installs its own client. The client reports a 404 only for the page stored in loadUrl. It
 * hands weixin, alipay, tel and mqqapi URLs to an external VIEW intent and then steps back in
 * history, and loads every other link in place after passing it through ServerAddress.resolve.
 * Callers assign loadUrl themselves so the 404 check can match, and call release when finished.
 */
package com.pelsavo.novel.customview.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.EventReporter;
import app.share.ShareHelper;

import java.lang.ref.WeakReference;

@Keep
public class DialogWebView extends WebView {
    /**
     * The page the caller loaded, compared against each failing request's URL; it must hold the
     * exact string the request will carry, and the empty default switches the 404 report off.
     */
    public String loadUrl = "";
    public boolean isFirstLoadFinish = true;

    public DialogWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Held weakly so the view does not keep its Activity alive; it stays null when the view is
     * built from a non-Activity context, and release clears it.
     */
    public WeakReference<Activity> activityWeakReference;

    /**
     * Shared by all three constructors; settings are applied before the client is attached.
     */
    private void init(Context context) {
        if (context instanceof Activity) {
            activityWeakReference = new WeakReference<>((Activity) context);
        }
        initSettings();
        setLintener(context);
    }

    private void initSettings() {
        WebSettings settings = getSettings();        //获得设置
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);        // 若上面是false，则该WebView不可缩放，这个不管设置什么都不能缩放。
        settings.setUseWideViewPort(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Page loads skip the cache even though app cache is enabled above, so each load goes to
        // the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setLoadWithOverviewMode(true);
        //更改UA
        String ua = getSettings().getUserAgentString();
        // Replaces every occurrence of Android in the user agent, so "Linux; Android 10" becomes
        // "Linux; HFWSH_USER_Android 10".
        getSettings().setUserAgentString(ua.replace("Android","HFWSH_USER_Android"));

    }

    /**
     * The captured context is used for toasts, error reports and launching intents.
     */
    private void setLintener(Context context) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                try {
                    if (!TextUtils.isEmpty(loadUrl)) {
                        SmLog.info("webview===loadurl=" + loadUrl + "===uri=" + request.getUrl().toString());
                        // Only a 404 on the exact stored page counts; a 404 for an image or script
                        // inside that page has a different URL and is only logged.
                        if (errorResponse.getStatusCode() == 404 && loadUrl.equals(request.getUrl().toString())) {
                            EventReporter.reportError(context, "h5页面404====url=" + loadUrl);
                            SmLog.info("webview===上报404");
                        }
                    }

                } catch (Exception e) {
                    // Exceptions are printed and dropped, so a failed report never escapes the
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the view this method handled the URL; only the two
                // missing-app branches return false, which lets the view try the URL itself.
                SmLog.info("pppppppp==" + url);
                try {
                    if (url.startsWith("weixin://")
                            || url.startsWith("alipay")
                            || url.startsWith("alipays://")
                            || url.startsWith("tel:")
                            || url.startsWith("mqqapi://")
                    ) {
                        if (url.startsWith("weixin://")) {
                            // Uses the app id from the init info; if the app is unusable, the user
                            // gets a toast and the method returns without stepping back.
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, QqjInitInfoHelper.getInstance().getWxAppId(context), false);
                            if (!ShareHelper.isWeChatAvailable(context,wxapi)) {
                                ToastUtils.getInstance().show(context, "支付异常，请检查是否安装微信");
                                return false;
                            }
                        }


                        //如果支付宝没安装
                        if (url.startsWith("alipay") || url.startsWith("alipays://")) {
                            if (!ShareHelper.isAlipayInstalled(context)) {
                                ToastUtils.getInstance().show(context, "支付异常，请检查是否安装支付宝");
                                // Unlike the weixin branch, this one also steps back in history
                                // before returning false.
                                goBack();
                                return false;
                            }
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        // If no app handles the scheme, startActivity throws and the catch returns
                        // true, so the URL is neither loaded nor followed by a back step.
                        context.startActivity(intent);
                        goBack();                         //返回支付前的页面
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                // Any other URL is mapped through ServerAddress.resolve and loaded in this same
                // view instead of a new window.
                view.loadUrl(ServerAddress.resolve(url));
                return true;
            }
        });
    }


    /**
     * History is cleared before destroy because the view cannot be used after destroy; callers
     * must not load into it again. Failures are printed and ignored.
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

    /**
     * Inflation constructors; both run the same init as the single-argument one.
     */
    public DialogWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
