/*
 * Walks the config endpoints under com.renlemex.api in a single test. Each request goes through
 * send, which wraps sendWithAuth and blocks in ApiTest.await until a callback sets a value. The
 * steps feed each other: ad/init supplies the first position's house ad id, and the refresh call
 * returns the next id for that position. The content call for a download ad supplies the APK URL
 * and package name, and FileDownloadManager fetches that APK into the cache directory. Finally one
 * event report is sent and counted on the test server.
 */
package com.renlemex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.common.ApiTest;
import com.sm.lib.download.FileDownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The config paths (app/load, ad/init, house ads and their APK, ad id refresh, event reports) through com.renlemex.api. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The parsed results, or "code msg" on an error. */
    private Object send(BaseApi<?, ?> api, BaseApi.Params params) {
        // Exceptions are stored unwrapped, so after a failed call the caller's cast to a Results
        // type throws instead of asserting on a message.
        AtomicReference<Object> ref = new AtomicReference<>();
        api.sendWithAuth(params, app, new HttpCallback<Object>() {
            @Override
            public void onFail(Exception e) {
                ref.set(e);
            }

            @Override
            public void onNetworkException(Exception e) {
                ref.set(e);
            }

            @Override
            public void onResponse(int code, String msg, Object results) {
                // Code 0 yields the parsed results; any other code is flattened to "code msg",
                // which is how position 99 below gives "-1 广告位不存在".
                ref.set(code == 0 ? results : code + " " + msg);
            }
        });
        // ApiTest.await idles the main looper 20 ms and sleeps 20 ms per round, for at most 500
        // rounds, then fails with "no answer" if nothing was set.
        return ApiTest.await(ref);
    }

    @Test
    public void appLoadAdConfigHouseAdsAndReports() throws Exception {
        AppLoadApi.Params load = new AppLoadApi.Params();
        // fullParams takes a raw query string; the dev returned in the data must equal the one
        // sent.
        load.fullParams = "?os=1";
        load.dev = "dev-1";
        AppLoadApi.Data data = ((AppLoadApi.Results) send(new AppLoadApi(), load)).data;
        assertEquals("dev-1", data.dev);
        assertEquals("https://res.service.example/html/yhxy.html", data.yhxy_url);

        AdInitApi.Data ads = ((AdInitApi.Results) send(new AdInitApi(), new AdInitApi.Params())).data;
        AdInitApi.AdPosition first = ads.adPositionList.get(0);
        assertEquals(0, first.adIndex);
        // val2 must not be empty; val is the house ad id used for the content request that
        // follows.
        assertFalse(first.val2.isEmpty());

        InnerAdContentApi.Params ask = new InnerAdContentApi.Params();
        ask.ad_id = first.val;
        assertEquals("Orchard Letters", ((InnerAdContentApi.Results) send(new InnerAdContentApi(), ask)).data.adTitle);

        // a shown ad moves the position on to its next house ad
        RefreshCodeIdApi.Params refresh = new RefreshCodeIdApi.Params();
        // The refresh is keyed by the position's index and the id just shown. It must return a
        // different id, whose content has jump_type 3.
        refresh.adIndex = String.valueOf(first.adIndex);
        refresh.adId = first.val;
        ask.ad_id = ((RefreshCodeIdApi.Results) send(new RefreshCodeIdApi(), refresh)).data.adId;
        assertNotEquals(first.val, ask.ad_id);
        assertEquals("3", ((InnerAdContentApi.Results) send(new InnerAdContentApi(), ask)).data.jump_type);
        // An index with no position comes back as a server error code, not as a network failure.
        refresh.adIndex = "99";
        assertEquals("-1 广告位不存在", send(new RefreshCodeIdApi(), refresh));

        // a download ad's APK comes down through the app's downloader
        ask.ad_id = "h5";
        // The ad with id h5 is fetched directly and must be a download ad, jump_type 4.
        InnerAdContentApi.SmAdInfoBean apk = ((InnerAdContentApi.Results) send(new InnerAdContentApi(), ask)).data;
        assertEquals("4", apk.jump_type);
        AtomicReference<String> file = new AtomicReference<>();
        new FileDownloadManager(app, new FileDownloadManager.FileDownloadListener() {
            public void onProgressChange(String url, String progress) {
            }

            public void onSucceed(String url, String mimeType, String path) {
                file.set(path);
            }

            public void onFail(String msg) {
                file.set("fail " + msg);
            }
        }).download(apk.jump_url, app.getCacheDir().getPath(), apk.packageName + ".apk");
        // Polls for at most 200 rounds, each advancing the main looper 100 ms and sleeping 10 ms,
        // until success or failure sets file.
        for (int i = 0; i < 200 && file.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // On failure, file holds "fail ..." and names no real file, so its length is 0 and this
        // check fails.
        assertTrue(new File(file.get()).length() > 0);

        EventLogApi.Params event = new EventLogApi.Params();
        event.eventKey = "ad_show";
        send(new EventLogApi(), event);
        // Exactly one event/log request must reach the server during this test.
        assertEquals(1, TestMyApp.server().eventCount("event/log"));
    }
}
