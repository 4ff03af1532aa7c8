/*
 * Exercises QqjAdSdk.showSplashAd against a FrameLayout set as the activity's content, with a
 * SplashAdClient that logs "shown" and "home". Position 0 with a 5 s show time must attach an
 * SmSplashView as the container's first child and call showSuccessAd. Clicking the view's skip
 * text must then call gotoHomePage. Position 99 must call gotoHomePage straight away, which is
 * checked with no wait in between.
 */
package com.renlemex.ad.sm.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.pelsavo.novel.utils.adver.interfaces.SplashAdClient;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.AdManager;
import sdk.base.ad.listener.InitListener;
import ad.sdk.core.AdsTestBase;

/** The splash ad (the ad side SplashActivity calls): a configured splash shows the house ad and goes home when skipped; an unconfigured one goes home at once. */
@RunWith(RobolectricTestRunner.class)
public class AdsSplashAdTest extends AdsTestBase {
    /**
     * Each call builds a fresh client that writes into the given list, so both showSplashAd calls
     * log into the one list.
     */
    static SplashAdClient client(final List<String> events) {
        return new SplashAdClient() {
            @Override
            public void showSuccessAd() {
                events.add("shown");
            }

            @Override
            public void gotoHomePage() {
                events.add("home");
            }
        };
    }

    @Test
    public void splashShowsTheHouseAdThenGoesHomeAndGoesHomeWhenNoneIsConfigured() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the AdManager singleton so that init runs again.
        AdManager.instance = null;
        final List<String> events = new ArrayList<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onFail(int code, String msg) { events.add("fail"); }
        });
        waitFor(() -> !events.isEmpty());
        assertEquals("init", events.remove(0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        QqjAdSdk.showSplashAd(new QqjAdConf.Builder().setPosition("0").setShowTime(5).build(), container, activity, client(events));
        waitFor(() -> !events.isEmpty());
        assertEquals("shown", events.get(0));
        // The splash view is expected as child 0 of the container the ad was given.
        SmSplashView splash = (SmSplashView) container.getChildAt(0);
        splash.skipText.performClick();
        assertEquals("home", events.get(1));

        // Cleared so that the second call's first event lands at index 0; the same container is
        // reused.
        events.clear();
        QqjAdSdk.showSplashAd(new QqjAdConf.Builder().setPosition("99").build(), container, activity, client(events));
        assertEquals("home", events.get(0));
    }
}
