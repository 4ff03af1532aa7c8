/*
 * Forwards the page's title-bar visibility value, unchanged, to the host callback of the web view
 * taken from the bridge object. Nothing happens while no callback is set.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

/**
 * H5 的 setTitleVisibility：显示或隐藏标题栏
 */
public class SetTitleVisibilityRunnable implements Runnable {
    private final BaseWebView webView;
    private final int visibility;

    public SetTitleVisibilityRunnable(BaseWebView.AndroidIntent intent, int visibility) {
        this.webView = intent.getWebView();
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (webView.webViewCallBack != null) {
            webView.webViewCallBack.onTitleVisibility(visibility);
        }
    }
}
