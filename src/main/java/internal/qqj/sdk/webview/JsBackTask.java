package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * The page's back(): goes back in the web history, or closes the page when there is none.
 */
public class JsBackTask implements Runnable {
    private final QqjWebViewActivity activity;

    public JsBackTask(QqjWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (QqjWebViewActivity.getWebView(activity).canGoBack()) {
            QqjWebViewActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
        }
    }
}
