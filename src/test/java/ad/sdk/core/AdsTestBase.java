package ad.sdk.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelsavo.novel.tinker.TestMyApp;

import org.junit.Before;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** What the ads tests (and the novel SDK test) share: the stub server the app is pointed at (TestMyApp's), and waiting on the main looper. */
public abstract class AdsTestBase {
    protected static StubServer server;

    @Before
    public void useAppServer() {
        server = TestMyApp.server();
    }

    /** Runs the main looper until done holds (the app's answer the test needs); fails after 30 s of real time without it. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
