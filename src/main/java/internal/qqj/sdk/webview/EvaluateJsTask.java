package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * Runs the page's JS call that the activity last composed (jsCode) in its web view.
 */
public class EvaluateJsTask implements Runnable {
    private final QqjWebViewActivity activity;

    public EvaluateJsTask(QqjWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QqjWebViewActivity.getWebView(activity).evaluateJavascript(QqjWebViewActivity.getJsCode(activity), null);
    }
}
