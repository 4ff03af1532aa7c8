package internal.qqj.sdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.renlemex.sdk.webview.SmWebView;

/**
 * A file link of the page (an APK...) is handed to the system, which downloads it.
 */
public class SmDownloadListener implements DownloadListener {
    private final Activity activity;

    public SmDownloadListener(SmWebView webView, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
