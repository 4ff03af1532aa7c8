/*
 * Opens an in-app screen from the page's data string. The string goes unchanged, with the web
 * view's context, to IntentUtils.startActivity; the web view comes from the bridge object.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

import app.sdk.core.helper.IntentUtils;

/**
 * H5 的 gotoIntent：按页面给的数据打开应用内页面
 */
public class GotoIntentRunnable implements Runnable {
    private final BaseWebView webView;
    private final String data;

    public GotoIntentRunnable(BaseWebView.AndroidIntent intent, String data) {
        this.webView = intent.getWebView();
        this.data = data;
    }

    @Override
    public void run() {
        IntentUtils.startActivity(webView.getContext(), data);
    }
}
