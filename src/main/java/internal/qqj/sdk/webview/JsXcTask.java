/*
 * Posted as a Runnable, this shows the page's xc message as a toast through the application
 * context, passing the message to ToastUtils unchanged.
 */
package internal.qqj.sdk.webview;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * The page's xc(message): shows the message as a toast.
 */
public class JsXcTask implements Runnable {
    private final QqjWebViewActivity activity;
    private final String message;

    public JsXcTask(QqjWebViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.getInstance().show(activity.getApplicationContext(), message);
    }
}
