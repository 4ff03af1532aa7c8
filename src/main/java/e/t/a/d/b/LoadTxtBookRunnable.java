/*
 * Passes the page's request to download a txt book to the host callback. An empty address is
 * rejected with a toast instead.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

import android.text.TextUtils;

import com.renlemex.base.util.ToastUtils;

/**
 * H5 的 loadTxtBook(书名, 地址)：交给宿主下载 txt
 */
public class LoadTxtBookRunnable implements Runnable {
    private final BaseWebView webView;
    private final String url;
    private final String name;

    public LoadTxtBookRunnable(BaseWebView.AndroidIntent intent, String url, String name) {
        this.webView = intent.getWebView();
        this.url = url;
        this.name = name;
    }

    @Override
    public void run() {
        // With an empty or null url, nothing reaches the callback.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().show(webView.getContext(), "地址获取失败");
            return;
        }
        if (webView.webViewCallBack != null) {
            // The callback takes the name first and the url second, the reverse of the
            // constructor's order.
            webView.webViewCallBack.onLoadTxtBook(name, url);
        }
    }
}
