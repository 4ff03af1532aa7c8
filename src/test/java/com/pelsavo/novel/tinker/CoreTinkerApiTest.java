package com.pelsavo.novel.tinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renlemex.base.http.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import d.k.b.callback.ResultCallback;
import stubserver.StubServer;

/** Job 4 of the start: the patch check asks the server for a patch, and an applied patch is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTinkerApiTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 300 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    private static <T> ResultCallback<T> into(AtomicReference<Object> ref) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T results) {
                ref.set(results);
            }

            @Override
            public void onError(int code, String msg) {
                ref.set(code + " " + msg);
            }
        };
    }

    @Test
    public void checkGetsThePatchAndSuccessIsReported() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Object> check = new AtomicReference<>();
        new TinkerCheckApi().request(app, new TinkerCheckApi.Params(), into(check));
        Object answer = await(check);
        assertTrue(String.valueOf(answer), answer instanceof TinkerCheckApi.Results);
        assertEquals("", ((TinkerCheckApi.Results) answer).data.patchUrl); // the server holds no patch

        AtomicReference<Object> done = new AtomicReference<>();
        new TinkerSuccessApi().request(app, new TinkerSuccessApi.Params(), into(done));
        assertTrue(String.valueOf(await(done)), done.get() instanceof TinkerSuccessApi.Results);
        assertEquals(1, server.eventCount("app/hotUpdateSuccess"));
    }
}
