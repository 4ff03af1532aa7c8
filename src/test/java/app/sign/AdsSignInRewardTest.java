/*
 * Plays the house reward video from the sign-in double reward and checks the reward is claimed
 * afterwards. The app and the ad SDK are started fresh, with AdManager.instance cleared so init
 * builds a new manager. A sign-in must complete without a double reward before the video is asked
 * for. The started SmRewardVideoActivity is then built from its intent, its video is given a 3 s
 * length for the media player shadow, and it is played past the end and closed. The doubled reward
 * is then awaited.
 */
package app.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.R;
import com.renlemex.ad.sm.activity.SmRewardVideoActivity;
import com.renlemex.api.InnerAdContentApi;
import com.renlemex.common.ApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdsTestBase;
import sdk.base.ad.listener.InitListener;

/** A reward video from a real caller: the sign-in double reward plays the house reward video, and its reward claims the doubled coins. */
@RunWith(RobolectricTestRunner.class)
public class AdsSignInRewardTest extends AdsTestBase {
    @Test
    public void signInDoubleRewardPlaysTheHouseVideoThenClaimsTheReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);
        // Clears any manager a previous test left, so init here loads its own configuration.
        AdManager.instance = null;
        AtomicReference<String> init = new AtomicReference<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { init.set("ok"); }
            public void onFail(int code, String msg) { init.set(msg); }
        });
        // The listener stores "ok" on success or the failure message, so a failed init shows its
        // message in the assertion.
        assertEquals("ok", ApiTest.await(init));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> signed = new AtomicReference<>();
        SignInHelper.getInstance().signIn(caller, new SignInHelper.SignInListener() {
            public void onError(String msg) { signed.set(msg); }
            public void onComplete() { signed.set("ok"); }
        });
        assertEquals("ok", ApiTest.await(signed));
        // Right after signing in, no double reward is recorded yet, so the final wait can only
        // pass through the video.
        assertFalse(SignInHelper.getInstance().hasDoubleSign(app));

        SignInHelper.getInstance().showRewardVideoAd(caller, 1, "");
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in started and not lost on later polls.
        waitFor(() -> started.get() != null || started.compareAndSet(null, shadowOf(app).getNextStartedActivity()) && started.get() != null);
        assertEquals(SmRewardVideoActivity.class.getName(), started.get().getComponent().getClassName());
        // The intent's "bean" extra carries the ad content, including the video address.
        InnerAdContentApi.SmAdInfoBean bean = (InnerAdContentApi.SmAdInfoBean) started.get().getSerializableExtra("bean");
        // Gives the video a 3000 ms length under the media player shadow, so playback can finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.ad_video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<SmRewardVideoActivity> player = Robolectric.buildActivity(SmRewardVideoActivity.class, started.get()).setup();
        // Four seconds of looper time is past the 3 s video, so playback has completed before
        // close is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        player.get().findViewById(R.id.sm_reward_close_iv).performClick();
        // Ends the player's lifecycle as a real close would before the reward is checked.
        player.pause().stop().destroy();

        // The reward claim finishes asynchronously, so it is waited for instead of asserted at
        // once.
        waitFor(() -> SignInHelper.getInstance().hasDoubleSign(app));
    }
}
