/*
 * Shows a web page in a WebView under a title bar, chosen by the int extra "type" that invoke puts
 * on the Intent. initData finds the views, picks a fixed title and URL for types 1 and 2 from
 * QqjInitInfoHelper, then applies the WebView settings and loads the page. Each navigation is
 * resolved through ServerAddress and kept inside this WebView. The base loading overlay is shown
 * before the load and hidden on page finish, an HTTP error or full progress. The back key walks
 * the web history before leaving the screen.
 */
package com.renlemex.common.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renlemex.base.util.SmLog;
import com.renlemex.base.http.ServerAddress;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.R;
import com.renlemex.common.widget.CommonTitleView;

public class NewWebViewActivity extends BaseAppActivity 
{

	public CommonTitleView titleView;
	public ProgressBar progressBar;
	public WebView webView;
	public String url;
	/**
	 * Read from the "type" extra; 1 and 2 pick a fixed title and URL, and 7 lets the page's own
	 * title fill the header.
	 */
	public int pageType;

	/**
	 * 初始化webview的属性
	 */
	public final void initWebSettings()
	{
		webView.canGoForward();
		webView.canGoBack();
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setAllowFileAccess(true);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setSupportMultipleWindows(true);
		setting.setAppCacheEnabled(true);
		setting.setDomStorageEnabled(true);
		setting.setGeolocationEnabled(true);
		setting.setAppCacheMaxSize(Long.MAX_VALUE);
		setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadWithOverviewMode(true);
		String ua = webView.getSettings().getUserAgentString();
		// Every occurrence of "Android" in the user agent is rewritten, e.g. "Linux; Android 10"
		// becomes "Linux; HFWSH_USER_Android 10".
		ua = ua.replace("Android", "HFWSH_USER_Android");
		webView.getSettings().setUserAgentString(ua);
	}

	/**
	 * 加载指定的url
	 * 
	 * @param url
	 */
	public final void loadWebPage(String url)
	{
		// The overlay stays until page finish, an HTTP error or 100% progress hides it.
		showLoading();

		// 设置WebView的客户端
		webView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view, String urls)
			{
				// 当点击webview内的连接的时候，可以在本webview中跳转，不会重新弹出默认的浏览器
				view.loadUrl(ServerAddress.resolve(urls));

				// True tells the WebView the navigation was handled here, since the resolved URL
				// has already been loaded into this same view.
				return true;
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
			{
				// HTTP errors are reported for subresources as well, so the overlay can hide
				// before the main page finishes.
				hideLoading();
				super.onReceivedHttpError(view, request, errorResponse);
				SmLog.info("ssssss2===" + errorResponse.getStatusCode());
			}
			
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{

				super.onPageStarted(view, url, favicon);

			}

			public void onPageFinished(WebView view, String url)
			{

				super.onPageFinished(view, url);
				hideLoading();

			}
		});
		// 设置WebView的Chrome客户端
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				if (progressBar != null)
				{
					progressBar.setProgress(newProgress);
					if (newProgress == 100)
					{
						// hideLoading also runs from onPageFinished, so it can be called twice; it
						// only removes the current overlay view.
						hideLoading();
						progressBar.setVisibility(View.GONE);
					}
				}
				super.onProgressChanged(view, newProgress);
			}

			// 获取Web页中的标题
			@Override
			public void onReceivedTitle(WebView view, String title)
			{

				super.onReceivedTitle(view, title);
				if (titleView != null)
				{
					// Types 1 and 2 keep the fixed titles set in initData; only type 7 takes the
					// page title.
					if (getPageType(NewWebViewActivity.this) == 7)
					{
						titleView.setTitle(title);
					}
				}
			}
		});
		// 加载WEB页面
		webView.loadUrl(ServerAddress.resolve(url));
	}

	/**
	 * webview界面的打开方法
	 * 
	 * @param context
	 * @param type
	 */
	public static void invoke(Context context, int type)
	{
		Intent intent = new Intent(context, NewWebViewActivity.class);
		// Only the type travels in the Intent; initData looks up the URL itself.
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	public Class getActivityClass()
	{
		return NewWebViewActivity.class;
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes to the previous web page first and falls through to default handling, which
		// leaves the screen, only when there is no history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.qqj_common_activity_new_webview_layout;
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		titleView = findViewById(R.id.web_top_view);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		webView = (WebView)findViewById(R.id.webView);
		
		Intent intent = getIntent();
		// Defaults to 1 (user agreement) when the extra is missing.
		pageType = intent.getIntExtra("type", 1);// 页面类型，1：用户协议，2：隐私协议
		if (pageType == 1)// 用户协议
		{
			titleView.setTitle("用户协议");
			url = QqjInitInfoHelper.getInstance().getUserAgreementUrl(this);
		} else if (pageType == 2)// 隐私协议
		{
			titleView.setTitle("隐私政策");
			url = QqjInitInfoHelper.getInstance().getPrivacyAgreementUrl(this);
		}
		// Settings are applied before loadWebPage installs the clients and starts the load.
		initWebSettings();
		loadWebPage(url);
	}
	
	public static int getPageType(NewWebViewActivity activity) 
	{
		// Static accessor used from the anonymous Chrome client to read pageType.
		return activity.pageType;
	}
}
