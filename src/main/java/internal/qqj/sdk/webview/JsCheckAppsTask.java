package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * The page's checkAppsStatus(apps): the status of each app is sent back through appCheckResult.
 */
public class JsCheckAppsTask implements Runnable {
    private final QqjWebViewActivity activity;
    private final String apps;

    public JsCheckAppsTask(QqjWebViewActivity activity, String apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void run() {
        QqjWebViewActivity.updateAppStatuses(activity, apps);
    }
}
