package ad.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdsTestBase;
import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.NativeAdListener;

/**
 * Ad view counts: each second-long showing of a house ad counts for its content, and the
 * tenth is reported to the server (ad/viewAdNum) and starts the count again. ViewCountManager
 * times with java.util.Timer, which Robolectric's clock does not drive: the two views take a
 * real second each, so the count starts where eight earlier views left it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsViewCountTest extends AdsTestBase {
    @Test
    public void theTenthOneSecondViewOfAContentIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        final boolean[] init = new boolean[1];
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { init[0] = true; }
            public void onFail(int code, String msg) { }
        });
        waitFor(() -> init[0]);
        String key = "sp_ad_count" + "c2"; // the content of h2, position 1's house ad
        SharedPreferencesUtils.getInstance().saveInt(app, "sp_common", key, 8);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        final View[] ad = new View[1];
        QqjAdSdk.showNativeAd(new QqjAdConf.Builder().setPosition("1").setAdSize(720, 0).build(), activity, new NativeAdListener() {
            public void onRequest() { }
            public void onNativeReady(View view) { ad[0] = view; }
            public void onShow() { }
            public void onClick() { }
            public void onClose() { }
            public void onError(int code, String msg) { }
        });
        waitFor(() -> ad[0] != null);

        page.addView(ad[0]); // shown: the ninth view counts, nothing is reported yet
        waitFor(() -> SharedPreferencesUtils.getInstance().getInt(app, "sp_common", key, 0) == 9
                && !ViewCountManager.getInstance().timers.containsKey("2")); // its timer has ended
        assertEquals(0, server.eventCount("ad/viewAdNum"));

        page.removeView(ad[0]);
        page.addView(ad[0]); // shown again: the tenth view is reported and the count starts over
        waitFor(() -> server.eventCount("ad/viewAdNum") == 1);
        assertEquals(0, SharedPreferencesUtils.getInstance().getInt(app, "sp_common", key, -1));
    }
}
