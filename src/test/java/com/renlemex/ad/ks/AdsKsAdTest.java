package com.renlemex.ad.ks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.pelsavo.novel.utils.adver.AdUtils;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdsTestBase;
import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.VideoAdListener;

/** On the Kuaishou platform, its reward video answers "no ad", the position falls back, and the server rotates it back to the house ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsKsAdTest extends AdsTestBase {
    @Test
    public void aKuaishouRewardPositionWithNoAdFallsBackToTheHouseAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        final List<String> events = new ArrayList<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onFail(int code, String msg) { events.add("fail " + code); }
        });
        waitFor(() -> !events.isEmpty());
        // as a code-id rotation of the server would: the reward position now asks Kuaishou
        AdManager.getInstance().setCurrent("3", "ks", "4000000003", 3);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QqjAdSdk.showVideoAd(new QqjAdConf.Builder().setPosition("3").build(), activity, new VideoAdListener() {
            public void onRequest() { events.add("request"); }
            public void onVideoReady() { }
            public void onShow() { events.add("show"); }
            public void onVideoProgress(int progress) { }
            public void onClick() { }
            public void onSkip() { }
            public void onClose() { }
            public void onError(int code, String msg) { events.add("error " + code); }
        });
        waitFor(() -> events.size() > 2);
        // Kuaishou was asked and had no ad; the second platform (ylh) is not in this build
        assertEquals(Arrays.asList("init", "request", "error " + AdManager.ERROR_NO_PLATFORM), events);
        waitFor(() -> "sm".equals(AdUtils.getAdPla("3")));
        assertEquals("h3", AdUtils.getAdId("3"));
    }
}
