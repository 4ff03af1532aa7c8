/*
 * Configures a WebView for the SDK's pages: JavaScript and DOM storage on, zoom off, no HTTP cache
 * and a transparent software-rendered background. The client, chrome client and download listener
 * are each given this view. loadUrl skips a repeat of the last requested address and resolves each
 * new one through ServerAddress before loading.
 */
package com.renlemex.sdk.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renlemex.base.http.ServerAddress;

import internal.qqj.sdk.webview.SmDownloadListener;
import internal.qqj.sdk.webview.SmWebChromeClient;
import internal.qqj.sdk.webview.SmWebViewClient;

public class SmWebView extends WebView {
    public Activity activity;
    public String currentUrl;

    public SmWebView(Activity activity) {
        // The view is built on the application context, while the activity itself is kept in the
        // activity field and handed to the download listener.
        super(activity.getApplicationContext());
        initSettings(activity);
    }

    public SmWebView(Activity activity, AttributeSet attrs) {
        super(activity.getApplicationContext(), attrs);
        initSettings(activity);
    }

    public SmWebView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity.getApplicationContext(), attrs, defStyleAttr);
        initSettings(activity);
    }

    private void initSettings(Activity activity) {
        this.activity = activity;
        WebSettings settings = getSettings();
        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setDisplayZoomControls(false); //隐藏缩放控制键
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop on, so older devices keep their
            // default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(activity.getDir("cache", Context.MODE_PRIVATE).getPath());

        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network even though an app cache path is set
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);

        settings.setGeolocationEnabled(true);

        setWebViewClient(new SmWebViewClient(this));
        setWebChromeClient(new SmWebChromeClient(this));
        setDownloadListener(new SmDownloadListener(this, activity));
    }

    @Override
    public void loadUrl(String url) {
        // currentUrl keeps the unresolved address, so a second loadUrl("a") right after
        // loadUrl("a") returns early without loading again.
        if (currentUrl != null && currentUrl.equals(url)) {
            return;
        }
        currentUrl = url;
        super.loadUrl(ServerAddress.resolve(url));
    }
}
