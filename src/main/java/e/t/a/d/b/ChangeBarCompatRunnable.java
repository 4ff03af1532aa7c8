/*
 * Forwards the page's status-bar text-colour request, an int type, to the callback of the
 * BaseWebView taken from the bridge object. The request is dropped while the view has no callback.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

/**
 * H5 的 changeBarCompat：状态栏字色
 */
public class ChangeBarCompatRunnable implements Runnable {
    private final BaseWebView webView;
    private final int type;

    public ChangeBarCompatRunnable(BaseWebView.AndroidIntent intent, int type) {
        this.webView = intent.getWebView();
        this.type = type;
    }

    @Override
    public void run() {
        if (webView.webViewCallBack != null) {
            webView.webViewCallBack.onChangeBarCompat(type);
        }
    }
}
