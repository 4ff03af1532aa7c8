package ad.gromore.provider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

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
import sdk.base.ad.listener.NativeAdListener;

/** On the GroMore platform, its native loader answers "no ad", the position falls back, and the server rotates it back to the house ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsGromoreNativeTest extends AdsTestBase {
    @Test
    public void aGromoreNativePositionWithNoAdFallsBackToTheHouseAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        final List<String> events = new ArrayList<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onFail(int code, String msg) { events.add("fail " + code); }
        });
        waitFor(() -> !events.isEmpty());
        // as a code-id rotation of the server would: the reader's native position now asks GroMore
        AdManager.getInstance().setCurrent("1", "gromore", "9000000001", 2);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QqjAdSdk.showNativeAd(new QqjAdConf.Builder().setPosition("1").setAdSize(720, 0).build(), activity,
                new NativeAdListener() {
                    public void onRequest() { events.add("request"); }
                    public void onNativeReady(View view) { events.add("view"); }
                    public void onShow() { }
                    public void onClick() { }
                    public void onClose() { }
                    public void onError(int code, String msg) { events.add("error " + code); }
                });
        waitFor(() -> events.size() > 2);
        // GroMore was asked and had no ad; the second platform (ylh) is not in this build
        assertEquals(Arrays.asList("init", "request", "error " + AdManager.ERROR_NO_PLATFORM), events);
        waitFor(() -> "sm".equals(AdUtils.getAdPla("1")));
        assertEquals("h2", AdUtils.getAdId("1"));
    }
}
