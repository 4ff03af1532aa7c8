/*
 * Calls BaseWebView's JavaScript bridge object directly, as a page would, and records what reaches
 * a WebViewCallback subclass. checkAppsStatus answers as a CodeMessage on EventBus, which is read
 * after the main looper runs. The second test queues two notifyH5 calls and runs one main-looper
 * task, checking which script that task evaluates.
 */
package com.pelsavo.novel.customview.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.web.WebViewCallback;
import app.model.CodeMessage;

/** The app's own H5 page view: what the page asks through its JS bridge reaches the screen hosting it. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    /**
     * asked is a log of bridge callbacks separated by semicolons. message keeps the last
     * CodeMessage delivered while the host is registered on EventBus.
     */
    public static class Host extends WebViewCallback {
        String asked = "";
        CodeMessage message;

        @Override
        public void onTitleVisibility(int type) {
            asked += "title " + type + ";";
        }

        @Override
        public void onLoadTxtBook(String name, String url) {
            asked += "txt " + name + " " + url + ";";
        }

        @Subscribe
        public void on(CodeMessage message) {
            this.message = message;
        }
    }

    @Test
    public void bridgeCallsReachTheHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        Host host = new Host();
        webView.setWebViewCallBack(host);
        // The bridge object is the one registered on the WebView under the name "android", read
        // through Robolectric's WebView shadow.
        BaseWebView.AndroidIntent bridge = (BaseWebView.AndroidIntent)
                shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("android");
        assertNotNull(bridge);

        bridge.setTitleVisibility(1);
        bridge.loadTxtBook("Orchard Letters", "https://api.readerapp.example/book/103.txt");
        // A book with an empty url must not reach onLoadTxtBook: the expected log holds only the
        // first book.
        bridge.loadTxtBook("No address", "");
        EventBus.getDefault().register(host);
        try {
            bridge.checkAppsStatus("[{\"package_name\":\"com.example.none\"}]");
            // idle runs the main looper's queued tasks, so the CodeMessage has arrived before the
            // host is unregistered.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(host);
        }

        assertEquals("title 1;txt Orchard Letters https://api.readerapp.example/book/103.txt;", host.asked);
        assertEquals(5, host.message.getCode());
        // The answer keeps each entry's package_name and adds a status, 0 for this package, under
        // code 5.
        assertEquals("[{\"package_name\":\"com.example.none\",\"status\":0}]", host.message.getMessage());
    }

    @Test
    public void twoNotificationsInARowEachRunTheirOwnScript() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        activity.setContentView(webView);
        shadowOf(Looper.getMainLooper()).idle();

        // Both notifications are queued before either runs. runOneTask runs only the first, and
        // its script must carry its own '[]' rather than the later message.
        webView.notifyH5(5, "[]");
        webView.notifyH5(1, "{\"isSetCancler\":false}");
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("javascript:appCheckResult('[]')",
                shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript());
    }
}
