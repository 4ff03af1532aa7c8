package com.renlemex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.http.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The config paths (app/load, ad/init, house ads, ad id refresh, event reports) through com.renlemex.api. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** The parsed results, or "code msg" on an error. */
    private Object send(BaseApi<?, ?> api, BaseApi.Params params) {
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
                ref.set(code == 0 ? results : code + " " + msg);
            }
        });
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    @Test
    public void appLoadAdConfigHouseAdsAndReports() {
        AppLoadApi.Params load = new AppLoadApi.Params();
        load.fullParams = "?os=1";
        load.dev = "dev-1";
        AppLoadApi.Data data = ((AppLoadApi.Results) send(new AppLoadApi(), load)).data;
        assertEquals("dev-1", data.dev);
        assertEquals("https://res.service.example/html/yhxy.html", data.yhxy_url);

        AdInitApi.Data ads = ((AdInitApi.Results) send(new AdInitApi(), new AdInitApi.Params())).data;
        assertFalse(ads.adPositionList.isEmpty());
        AdInitApi.AdPosition first = ads.adPositionList.get(0);

        InnerAdContentApi.Params ask = new InnerAdContentApi.Params();
        ask.ad_id = first.val;
        assertEquals("Orchard Letters", ((InnerAdContentApi.Results) send(new InnerAdContentApi(), ask)).data.adTitle);

        RefreshCodeIdApi.Params refresh = new RefreshCodeIdApi.Params();
        refresh.adIndex = String.valueOf(first.adIndex);
        assertEquals(first.val, ((RefreshCodeIdApi.Results) send(new RefreshCodeIdApi(), refresh)).data.adId);
        refresh.adIndex = "99";
        assertEquals("-1 广告位不存在", send(new RefreshCodeIdApi(), refresh));

        EventLogApi.Params event = new EventLogApi.Params();
        event.eventKey = "ad_show";
        send(new EventLogApi(), event);
        assertEquals(1, server.eventCount("event/log"));
    }
}
