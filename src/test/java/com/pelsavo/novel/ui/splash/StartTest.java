package com.pelsavo.novel.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.ad.sm.view.SmSplashView;
import com.renlemex.common.ApiTest;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.AppInitInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.sdk.core.AdManager;
import dialog.agreement.AgreementDialog;
import dialog.agreement.AgreementTipsDialog;

/**
 * The start, from the launcher: the first start's agreement (refused, then accepted),
 * the guest account, MainActivity; the next start skips the agreement and shows the server's splash ad.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

    @Before
    public void framesFollowTheClock() {
        // the first start's splash scrolls its lists without end: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 200 && !reached; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            reached = done.getAsBoolean();
        }
        assertTrue(reached);
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void refusingShowsTheTipsAndGoesNoFurther() {
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreem_dialog_no_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementTipsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvKnow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertNull(next());
        assertTrue(TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(app)));
    }

    @Test
    public void acceptingRegistersAGuestAndTheNextStartShowsTheSplashAd() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreem_dialog_tongyi_tv).performClick();
        await(() -> !TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(app)));
        String guest = UserInfoHelper.getInstance().getUid(app);
        await(() -> MainActivity.class.getName().equals(next()));
        assertFalse(StateHelper.isFirstStartApp(app));

        ShadowDialog.reset();
        AdManager.instance = null; // a new start: no ad SDK set up yet
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        await(() -> second.splashContainer.getChildCount() > 0 && second.splashContainer.getChildAt(0) instanceof SmSplashView);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());
        ((SmSplashView) second.splashContainer.getChildAt(0)).skipText.performClick();
        await(() -> MainActivity.class.getName().equals(next()));
        assertEquals(guest, UserInfoHelper.getInstance().getUid(app));
    }

    /** A new user (the server's first-start splash ad on) whose ad SDK can't start still goes on to MainActivity. */
    @Test
    public void aNewUserWhoseAdSdkFailsGoesOnToMain() throws Exception {
        ApiTest.startApp(app); // the guest and the server's switches
        AppInitInfoBean info = QqjInitInfoHelper.getInstance().getInitInfoBean(app);
        info.setRash(1);
        QqjInitInfoHelper.getInstance().saveInitInfoObj(app, info);
        TestMyApp.server().stop(); // the ad init can't reach the server
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreem_dialog_tongyi_tv).performClick();
        await(() -> MainActivity.class.getName().equals(next()));
    }

    /** Leaving the splash while its countdown runs: the countdown goes with it and opens nothing later. */
    @Test
    public void leavingTheSplashStopsItsCountdown() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        splash.get().countdown = 1; // its last second
        splash.get().startCountdown(1);
        splash.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(next());
    }
}
