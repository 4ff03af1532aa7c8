/*
 * Covers two shared web pieces. RouteHelper.getWebMap builds page parameters from whatever
 * UserInfoHelper has stored. QqjWebView's JavaScript interface, registered as "android", opens
 * links the page asks for. notifyH5 posts scripts to the main looper, and the last test checks
 * that two calls in a row don't collapse into one.
 */
package com.renlemex.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The web pages' shared pieces: the page parameters and QqjWebView's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void pageParamsSendTheLoginTokenAndNeverTheGuestTokenWithIt() {
        // Both singletons are cleared so they are rebuilt against this test's context, with no
        // values kept from other tests.
        UserInfoHelper.userInfoHelper = null;
        SharedPreferencesUtils.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoHelper.getInstance().saveUid(activity, "7");
        UserInfoHelper.getInstance().saveGToken(activity, "g1");
        // With only a guest token stored, the map carries it as "gtoken".
        assertEquals("g1", RouteHelper.getWebMap(activity).get("gtoken"));

        UserInfoHelper.getInstance().saveToken(activity, "t1");
        HashMap<String, String> map = RouteHelper.getWebMap(activity);
        assertEquals("t1", map.get("token"));
        // Once a login token is saved, "gtoken" is left out entirely, while "uid" and "barheight"
        // are still present.
        assertFalse(map.containsKey("gtoken"));
        assertEquals("7", map.get("uid"));
        assertTrue(map.containsKey("barheight"));
    }

    @Test
    public void bridgeGotoIntentOpensWhatThePageAsks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QqjWebView webView = new QqjWebView(activity);
        QqjWebView.AndroidIntent bridge = (QqjWebView.AndroidIntent)
                shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("android");
        assertNotNull(bridge);

        bridge.gotoIntent("https://h5.service.example/pages/welfare/luckyDraw");
        // Any work the bridge posted to the main thread runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://h5.service.example/pages/welfare/luckyDraw", opened.getDataString());
    }

    @Test
    public void twoNotificationsInARowEachRunTheirOwnScript() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QqjWebView webView = new QqjWebView(activity);
        activity.setContentView(webView);
        // Idling after setContentView lets the view's setup run before anything is notified.
        shadowOf(Looper.getMainLooper()).idle();

        // as on a first load: the ad info, then the calendar setting
        webView.notifyH5(9, "{\"position\":20}");
        webView.notifyH5(1, "{\"isSetCancler\":false}");
        // Only the first posted task runs. The last evaluated script must therefore carry the
        // first notification's payload, not the second's.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("javascript:showAndroidToast('{\"position\":20}')",
                shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript());
    }
}
