/*
 * Runs the ad SDK through one start against the stub server shared via AdsTestBase. Init must
 * succeed before the stored init result is read to find the native position, and AdUtils lookups
 * for that position are then checked against the stored configuration. The static
 * AdManager.instance is cleared before init and again before a second lookup, so that lookup has
 * to come from the saved configuration and not from a live manager. A native request for the
 * position must then produce the house native view, with one content request and a later event log
 * seen by the server.
 */
package ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.pelsavo.novel.utils.adver.AdUtils;
import com.renlemex.ad.sm.view.SmNativeWaterView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.NativeAdListener;

/** The ad configuration comes from the server (and serves the next start), a position's house ad is shown, and the code id and events follow. */
@RunWith(RobolectricTestRunner.class)
public class AdsAdManagerTest extends AdsTestBase {
    @Test
    public void initLoadsTheConfigAndANativePositionShowsItsHouseAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears any manager a previous test left in the static field, so init builds its own.
        AdManager.instance = null;
        final List<String> events = new ArrayList<>();
        // The listener records "init" or "fail <code>" into events, so its first entry tells which
        // callback came.
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onFail(int code, String msg) { events.add("fail " + code); }
        });
        // The init callback arrives through the main looper, which waitFor keeps idling.
        waitFor(() -> !events.isEmpty());
        assertEquals("init", events.get(0));

        // The configuration is read back from what init stored under "novel_ad_init_result", not
        // from the server, so the test proves it was saved.
        JSONArray ids = new JSONObject(QqjAdSdk.getTheData("novel_ad_init_result", app)).getJSONArray("ad_ids");
        String position = null;
        // position becomes "1" only if some entry in ad_ids has ad_index 1; with no such entry it
        // stays null and the next assertion fails.
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getJSONObject(i).getInt("ad_index") == 1) {
                position = "1"; // the reader's native position
            }
        }
        assertNotNull(position);
        // the app's own lookups (AdUtils) read the code id and platform the position uses now
        assertEquals("h2", AdUtils.getAdId(position));
        assertEquals("sm", AdUtils.getAdPla(position));
        // a later start asks before its ad init (the splash): the last answer's configuration serves
        AdManager.instance = null;
        assertEquals("h2", AdUtils.getAdId(position));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View[] shown = new View[1];
        // The count is taken before the request so the later assertion measures only this show.
        int contentBefore = server.eventCount("ad/getInAdContent");
        // Asks for width 720 and height 0.
        QqjAdSdk.showNativeAd(new QqjAdConf.Builder().setPosition(position).setAdSize(720, 0).build(), activity,
                new NativeAdListener() {
                    public void onRequest() { }
                    public void onNativeReady(View view) { shown[0] = view; }
                    public void onShow() { }
                    public void onClick() { }
                    public void onClose() { }
                    public void onError(int code, String msg) { events.add("error " + code); }
                });
        // Ends on the ready view or on any event after "init", which can only be an onError entry,
        // so an error stops the wait early and the next assertion fails.
        waitFor(() -> shown[0] != null || events.size() > 1);
        assertTrue(shown[0] instanceof SmNativeWaterView);
        assertEquals(contentBefore + 1, server.eventCount("ad/getInAdContent"));
        // The event log reaches the server after the view is shown, so it is waited for rather
        // than asserted at once.
        waitFor(() -> server.eventCount("event/log") > 0);
    }
}
