package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * Runs the page's JS call that the activity composed (jsCode) when the task was made, in its web view.
 */
public class EvaluateJsTask implements Runnable {
    private final QqjWebViewActivity activity;
    private final String script;

    public EvaluateJsTask(QqjWebViewActivity activity) {
        this.activity = activity;
        this.script = QqjWebViewActivity.getJsCode(activity);
    }

    @Override
    public void run() {
        QqjWebViewActivity.getWebView(activity).evaluateJavascript(script, null);
    }
}
