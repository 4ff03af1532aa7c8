/*
 * Drives a reward video position end to end under Robolectric. The SDK is initialised, showVideoAd
 * is asked for position 3, and the SmRewardVideoActivity intent it starts is captured and then
 * built by the test, because Robolectric records started activities instead of launching them.
 * ShadowMediaPlayer is given a 3000 ms clip for the bean's video URL, so playback can finish on
 * the main looper's controlled clock. One events list records listener callbacks in order, and the
 * assertions read it by position. The second test builds the player straight from an intent and
 * checks that pausing also holds back the countdown that reveals the close button.
 */
package com.renlemex.ad.sm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.R;
import com.renlemex.api.InnerAdContentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.AdManager;
import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.VideoAdListener;
import ad.sdk.core.AdsTestBase;

/** A reward video position plays the house video to its end, and the caller is rewarded when it closes. */
@RunWith(RobolectricTestRunner.class)
public class AdsRewardVideoTest extends AdsTestBase {
    @Test
    public void houseRewardVideoPlaysToItsEndAndRewardsTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the AdManager singleton so init runs afresh instead of reusing state left by an
        // earlier test in the same process.
        AdManager.instance = null;
        final List<String> events = new ArrayList<>();
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onFail(int code, String msg) { events.add("fail"); }
        });
        // Stops waiting on either init outcome, so a failed init does not stall here; only the
        // later assertions tell the two apart.
        waitFor(() -> events.contains("init") || events.contains("fail"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QqjAdSdk.showVideoAd(new QqjAdConf.Builder().setPosition("3").build(), caller, new VideoAdListener() {
            public void onRequest() { }
            public void onVideoReady() { }
            public void onShow() { events.add("show"); }
            // Progress callbacks are logged as "reward"; the assertions below expect none while
            // the video runs and one just before close.
            public void onVideoProgress(int progress) { events.add("reward"); }
            public void onClick() { }
            public void onSkip() { }
            public void onClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error " + code); }
        });
        // Robolectric only records the start request, so the test polls for it and then launches
        // the player itself with the same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SmRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        // The intent carries the house ad as a serializable "bean"; its ad_video URL is the data
        // source the player opens.
        InnerAdContentApi.SmAdInfoBean bean = (InnerAdContentApi.SmAdInfoBean) started.getSerializableExtra("bean");
        // Registers a 3000 ms duration with no preparation delay for that URL. Without it the
        // shadow player has no media info for the source and cannot prepare or complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.ad_video), new ShadowMediaPlayer.MediaInfo(3000, 0));

        ActivityController<SmRewardVideoActivity> controller = Robolectric.buildActivity(SmRewardVideoActivity.class, started).setup();
        SmRewardVideoActivity player = controller.get();
        // Running the queued main-looper tasks lets the player start, which must fire onShow while
        // no progress has been reported yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("show"));
        assertTrue(!events.contains("reward"));

        // Advancing the clock 4 s carries playback past the 3000 ms clip, after which the close
        // icon must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.sm_reward_close_iv).getVisibility());
        player.findViewById(R.id.sm_reward_close_iv).performClick();
        // The activity is torn down after the click. The last two events must then be reward
        // followed by close, so the reward is reported before the close callback.
        controller.pause().stop().destroy();
        assertEquals("reward", events.get(events.size() - 2));
        assertEquals("close", events.get(events.size() - 1));
    }

    @Test
    public void leavingThePlayerPausesTheVideoAndItsCountdownUntilItComesBack() {
        InnerAdContentApi.SmAdInfoBean bean = new InnerAdContentApi.SmAdInfoBean();
        // The URL only has to match the media info registered on the next line; the shadow player
        // does not fetch it.
        bean.ad_video = "http://127.0.0.1:9/reward.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.ad_video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmRewardVideoActivity.class).putExtra("bean", bean);
        ActivityController<SmRewardVideoActivity> controller = Robolectric.buildActivity(SmRewardVideoActivity.class, intent).setup();
        SmRewardVideoActivity player = controller.get();
        // One second in, playback has started but is still short of the 3000 ms end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.videoView.isPlaying());

        // Pausing must stop both the video and the countdown: four seconds later, longer than the
        // clip, the close icon is still not shown.
        controller.pause();
        assertFalse(player.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotEquals(View.VISIBLE, player.closeView.getVisibility());

        // After resuming, another four seconds let the countdown finish and reveal the close icon.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, player.closeView.getVisibility());
    }
}
