/*
 * Signs a reader in, starts the ad SDK from no manager and waits for its init, then reports ten
 * minutes of listening so task l10 can be claimed. Claiming it from a plain activity shows
 * ListenBookVideoDialog, whose button starts SmRewardVideoActivity. The test builds that activity
 * from the started intent, with a 3 s media entry registered for the ad's video. It plays, closes
 * and destroys the player, then checks that the offer dialog has closed and that a GetGoldDialog
 * shows the gold amount.
 */
package com.pelsavo.novel.utils.listen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenFinishTimeTaskApi;
import com.pelsavo.novel.customview.dialog.listen.ListenBookVideoDialog;
import com.pelsavo.novel.customview.dialog.read.GetGoldDialog;
import com.renlemex.AccountServer;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.sm.activity.SmRewardVideoActivity;
import com.renlemex.api.InnerAdContentApi;
import com.renlemex.common.ApiTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdsTestBase;
import sdk.base.ad.listener.InitListener;

/** A reward video from a listening-time caller: a claimed listening task offers a video; the house reward video plays and its callback doubles the gold. */
@RunWith(RobolectricTestRunner.class)
public class AdsListenRewardTest extends AdsTestBase {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void listeningTaskVideoPlaysTheHouseVideoThenDoublesTheGold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        account.signIn("13800000063");
        // AdManager.instance is a static that outlives a test; it is nulled so this init starts
        // without a manager.
        AdManager.instance = null;
        final boolean[] init = new boolean[1];
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { init[0] = true; }
            // A failed init leaves the flag false, so the wait below never sees it set.
            public void onFail(int code, String msg) { }
        });
        waitFor(() -> init[0]);
        ListenFinishTimeTaskApi.Params listened = new ListenFinishTimeTaskApi.Params();
        listened.audioTime = "600"; // ten minutes listened: task l10 is done
        // Sent straight to the server, so the listening time is on record before the task is
        // claimed.
        ApiTest.call(new ListenFinishTimeTaskApi(), listened);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ListenTaskHelper.getInstance().obtainTimeTaskReward(caller, "l10");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListenBookVideoDialog);
        ListenBookVideoDialog offer = (ListenBookVideoDialog) ShadowDialog.getLatestDialog();
        assertEquals("+30金币", offer.tvMsg.getText().toString());
        offer.findViewById(R.id.lay_btn_book_video_dia).performClick();

        // Peeking leaves the intent queued, so the next line takes that same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SmRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        InnerAdContentApi.SmAdInfoBean bean = (InnerAdContentApi.SmAdInfoBean) started.getSerializableExtra("bean");
        // Robolectric's MediaPlayer plays only registered sources; the ad's video URL gets a 3000
        // ms duration with no preparation delay, so the 4 s idle below runs past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.ad_video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<SmRewardVideoActivity> player = Robolectric.buildActivity(SmRewardVideoActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Closing once the video has run, then taking the activity through pause, stop and
        // destroy, lets its end callbacks reach the caller.
        player.get().findViewById(com.renlemex.ad.R.id.sm_reward_close_iv).performClick();
        player.pause().stop().destroy();

        // the caller's callback: the offer closes and the doubled gold is shown
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetGoldDialog);
        assertEquals(false, offer.isShowing());
        // The gold dialog is expected to show the same amount the offer promised.
        assertEquals("+30金币", ((GetGoldDialog) ShadowDialog.getLatestDialog()).tvPrice.getText().toString());
    }
}
