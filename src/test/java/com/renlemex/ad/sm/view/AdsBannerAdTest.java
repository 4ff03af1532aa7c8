/*
 * Checks two ad kinds through QqjAdSdk after a fresh init. Position 15 with a 720 by 120 size must
 * hand back an SmBannerItemView whose close control reports onClose. Position 2 shown as an
 * interstitial must answer onError. One events list collects the init, close and error callbacks,
 * and each check removes the entry it consumed so the next check can read index 0.
 */
package com.renlemex.ad.sm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.AdManager;
import sdk.base.ad.listener.BannerAdListener2;
import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.InterstitialAdListener2;
import ad.sdk.core.AdsTestBase;

/** A banner place gets the house banner its config names and hears its close; an interstitial no platform serves answers with an error. */
@RunWith(RobolectricTestRunner.class)
public class AdsBannerAdTest extends AdsTestBase {
    @Test
    public void bannerShowsTheHouseBannerAndAnInterstitialWithoutAdErrs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the AdManager singleton so init starts from scratch in this process.
        AdManager.instance = null;
        final List<String> events = new ArrayList<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onFail(int code, String msg) { events.add("fail"); }
        });
        waitFor(() -> !events.isEmpty());
        assertEquals("init", events.remove(0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener hand the view out; the wait ends on a
        // view or on any event, such as an error.
        final View[] banner = new View[1];
        QqjAdSdk.showBannerAd(new QqjAdConf.Builder().setPosition("15").setAdSize(720, 120).build(), activity, new BannerAdListener2() {
            public void onRequest() { }
            public void onBannerReady(View view) { banner[0] = view; }
            public void onShow() { }
            public void onClick() { }
            public void onClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error"); }
        });
        waitFor(() -> banner[0] != null || !events.isEmpty());
        assertTrue(banner[0] instanceof SmBannerItemView);
        // Clicking the view's close control must yield a close event, which is removed so that
        // index 0 is free for the interstitial's answer.
        banner[0].findViewById(R.id.tv_close_sm_bannerview).performClick();
        assertEquals("close", events.remove(0));

        QqjAdSdk.showInterstitialAd(new QqjAdConf.Builder().setPosition("2").build(), activity, new InterstitialAdListener2() {
            public void onRequest() { }
            public void onShow() { events.add("show"); }
            public void onClick() { }
            public void onClose() { }
            public void onError(int code, String msg) { events.add("error"); }
        });
        // No wait comes before this check, so it holds only if onError runs before
        // showInterstitialAd returns.
        assertEquals("error", events.get(0));
    }
}
