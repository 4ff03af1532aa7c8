/*
 * Passes page load progress and titles from the web view to the BaseWebView's callback. When
 * progress reaches 100 for the first time, it also sends the ad info and the calendar-reminder
 * state to the page before reporting that loading finished. Nothing is forwarded while no callback
 * is set.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * BaseWebView 的加载进度与标题：首次加载完成时把广告信息和日历提醒状态发给 H5
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final BaseWebView webView;

    public BaseWebChromeClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView.webViewCallBack != null) {
            webView.webViewCallBack.onProgressChanged(newProgress);
            if (newProgress == 100) {
                // The flag is cleared before the data is sent, so later loads that reach 100 only
                // report finished and do not send the data again.
                if (webView.isFirstLoadFinish) {
                    webView.isFirstLoadFinish = false;
                    webView.sendAdInfoToH5();
                    webView.sendIsSetCanclerToH5();
                }
                webView.webViewCallBack.onLoadFinish();
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.webViewCallBack != null) {
            webView.webViewCallBack.onReceivedTitle(title);
        }
    }
}
