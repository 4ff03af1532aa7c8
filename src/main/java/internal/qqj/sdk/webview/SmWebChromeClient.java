package internal.qqj.sdk.webview;

import android.webkit.WebChromeClient;

import com.renlemex.sdk.webview.SmWebView;

/**
 * The SmWebView's chrome client: JS dialogs, progress and titles are handled as WebView's default.
 */
public class SmWebChromeClient extends WebChromeClient {

    public SmWebChromeClient(SmWebView webView) {
    }
}
