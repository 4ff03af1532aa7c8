package com.pelsavo.novel.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.MainActivity;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.sm.view.SmSplashView;
import com.renlemex.common.ApiTest;
import com.renlemex.common.utils.AppReadFiled;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdsTestBase;
import sdk.base.ad.listener.InitListener;

/** The start when no ad comes: a later start asks for its splash ad, gets none, and goes on to MainActivity before its 9 s fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdsSplashStartTest extends AdsTestBase {
    @Test
    public void aStartWhoseSplashAdDoesNotComeGoesOnToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);
        AppReadFiled.getInstance().saveInt(app, "first", 2); // an earlier start went through
        AdManager.instance = null;
        AtomicReference<String> init = new AtomicReference<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { init.set("ok"); }
            public void onFail(int code, String msg) { init.set(msg); }
        });
        assertEquals("ok", ApiTest.await(init));
        // the server has rotated the splash to a code id it has no ad for; its second platform is not in this build
        AdManager.getInstance().setCurrent("0", "sm", "h99", 1);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) { // 5 s of real time, well before the splash's 9 s countdown
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(splash.splashContainer.getChildCount() > 0 && splash.splashContainer.getChildAt(0) instanceof SmSplashView);
    }
}
