/*
 * Opens the lucky-draw page the way the SDK does: QqjWebViewActivity.open starts an intent, and
 * the captured intent builds the activity. The URL the web view loaded is checked for the server
 * address property, the page path and appended query parameters. Two bridge calls are then made
 * directly on a JsBridge. checkAppsStatus answers through an evaluated script, and zc leads to a
 * token the test polls for.
 */
package com.renlemex.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renlemex.base.http.ServerAddress;
import com.renlemex.common.ApiTest;
import com.renlemex.common.QqjInitInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ApiUrls;

/** The SDK's task page: a page of ApiUrls opened through QqjWebViewActivity.open, its JS bridge answered. */
@RunWith(RobolectricTestRunner.class)
public class QqjWebViewTest {

    @Test
    public void luckyDrawPageLoadsFromTheServerAndAnswersItsBridge() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.startApp(app);
        // The page URL is the H5 base from the init info plus ApiUrls' lucky-draw path.
        String url = QqjInitInfoHelper.getInstance().getH5BaseUrl(app) + ApiUrls.luckyDrawPagePath;

        QqjWebViewActivity.open(app, url, "welfare", coin -> { });
        Intent intent = shadowOf(app).getNextStartedActivity();
        QqjWebViewActivity page = Robolectric.buildActivity(QqjWebViewActivity.class, intent).setup().get();

        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The base resolves under the address in the ServerAddress.PROPERTY system property, and a
        // "?" follows the path, so parameters were appended.
        assertTrue(loaded, loaded.startsWith(System.getProperty(ServerAddress.PROPERTY) + "/h5.service.example/pages/welfare/luckyDraw?"));
        assertTrue(loaded, loaded.contains("&r="));

        // checkAppsStatus: each app's status goes back to the page through appCheckResult
        page.new JsBridge().checkAppsStatus("[{\"package_name\":\"" + app.getPackageName() + "\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        // This app's own package comes back with status -1.
        assertEquals("javascript:appCheckResult('[{\"package_name\":\"" + app.getPackageName() + "\",\"status\":-1}]')",
                shadowOf(page.webView).getLastEvaluatedJavascript());

        // zc: the reward video of a task starts with the server's token
        page.new JsBridge().zc("{\"type\":1,\"task_id\":\"7\"}");
        // Polls for up to 250 × 20 ms, about five seconds, idling the main looper each time so the
        // token request's answer can land.
        for (int i = 0; i < 250 && page.stToken == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.stToken);
    }
}
