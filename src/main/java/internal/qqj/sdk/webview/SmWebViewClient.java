package internal.qqj.sdk.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlemex.sdk.webview.SmWebView;

/**
 * Links of the page open in the same SmWebView, not in a browser.
 */
public class SmWebViewClient extends WebViewClient {
    private final SmWebView webView;

    public SmWebViewClient(SmWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
