/*
 * Forwards the page's red-dot visibility value, unchanged, to the host callback of the web view
 * taken from the bridge object. Without a callback the value is dropped.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

/**
 * H5 的 visiableRedView：红点显示状态
 */
public class VisiableRedViewRunnable implements Runnable {
    private final BaseWebView webView;
    private final int visible;

    public VisiableRedViewRunnable(BaseWebView.AndroidIntent intent, int visible) {
        this.webView = intent.getWebView();
        this.visible = visible;
    }

    @Override
    public void run() {
        if (webView.webViewCallBack != null) {
            webView.webViewCallBack.onRedViewVisibility(visible);
        }
    }
}
