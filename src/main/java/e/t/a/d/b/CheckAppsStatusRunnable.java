/*
 * Passes the page's apps JSON string, unparsed, to startCheckApp on the web view taken from the
 * bridge object. startCheckApp does the install and download status check.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

/**
 * H5 的 checkAppsStatus：查询应用的安装/下载状态
 */
public class CheckAppsStatusRunnable implements Runnable {
    private final BaseWebView webView;
    private final String appsJson;

    public CheckAppsStatusRunnable(BaseWebView.AndroidIntent intent, String appsJson) {
        this.webView = intent.getWebView();
        this.appsJson = appsJson;
    }

    @Override
    public void run() {
        webView.startCheckApp(appsJson);
    }
}
