/*
 * Answers the page's load request by sending the default parameters JSON from AdParamHelper back
 * through notifyH5 with type 1, on the web view taken from the bridge object.
 */
package e.t.a.d.b;

import com.pelsavo.novel.customview.base.BaseWebView;

import app.share.AdParamHelper;

/**
 * H5 的 tryLoad：把默认参数发给页面
 */
public class TryLoadRunnable implements Runnable {
    private final BaseWebView webView;

    public TryLoadRunnable(BaseWebView.AndroidIntent intent) {
        this.webView = intent.getWebView();
    }

    @Override
    public void run() {
        webView.notifyH5(1, AdParamHelper.buildDefaultParamsJson(webView.getContext()));
    }
}
