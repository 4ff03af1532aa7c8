/*
 * Runs the script stored in the web view's javascr field. For type 8 only, it tells the host
 * callback when the script gives back nothing.
 */
package e.t.a.d.b;

import android.text.TextUtils;

import com.pelsavo.novel.customview.base.BaseWebView;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * 执行 notifyH5 写好的 js；类型 8 的调用没有结果时告诉页面的宿主
 */
public class JsNotifyRunnable implements Runnable {
    private final BaseWebView webView;
    private final int type;
    private final String script;

    public JsNotifyRunnable(BaseWebView webView, int type) {
        this.webView = webView;
        this.type = type;
        // The script is read when the runnable is built, not in run, so a later change to javascr
        // does not change what this runnable executes.
        this.script = webView.javascr;
    }

    @Override
    public void run() {
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // An empty result and the text "null" both count as no result. For every other
                // type the returned value is ignored.
                if (type == 8 && (TextUtils.isEmpty(value) || "null".equals(value)) && webView.webViewCallBack != null) {
                    webView.webViewCallBack.onEmptyResult();
                }
            }
        });
    }
}
