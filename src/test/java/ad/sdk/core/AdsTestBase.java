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

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
