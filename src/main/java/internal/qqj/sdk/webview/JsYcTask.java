package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * The page's yc(message): the page has refreshed (after javascript:refresh()), so the pull-to-refresh
 * indicator stops.
 */
public class JsYcTask implements Runnable {
    private final QqjWebViewActivity activity;

    public JsYcTask(QqjWebViewActivity activity, String message) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QqjWebViewActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
