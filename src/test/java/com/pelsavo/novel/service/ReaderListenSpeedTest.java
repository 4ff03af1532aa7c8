/*
 * Checks that a speed picked in the bottom bar's speaking list reaches PlayService's player, both
 * at once and again when the next chapter starts. The test swaps the service's mediaPlayer for a
 * subclass that records every setSpeed call in the speed field. Swapping it before the first
 * command means no call is missed. Playing, picking row 4, skipping to the next chapter and
 * reopening the list must all show the same 1.5x. The "1.5倍" label and the list's selected
 * position show that the choice is kept.
 */
package com.pelsavo.novel.service;

import static org.junit.Assert.assertEquals;
import static com.pelsavo.novel.service.ReaderListenPlayTest.pick;
import static com.pelsavo.novel.service.ReaderListenPlayTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.book.listen.ComSelectorItemAdapter;
import com.pelsavo.novel.ui.book.ListenBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The listening speed: the speed picked in ListenBookActivity's bottom bar reaches the playing audio
 * and each chapter started after it, and the list shows it on the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenSpeedTest {
    /** The last speed PlayService handed the audio player. */
    private float speed;
    private ServiceController<PlayService> controller;

    @Test
    public void chosenSpeedPlaysNowAndOnTheNextChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every source reports 20 minutes, so no chapter ends by itself during the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20 * 60_000, 0));
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ListenBookActivity.invoke(reader, "101");
        ListenBookActivity page = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        waitFor(() -> page.collBookBean != null);
        page.findViewById(R.id.listen_book_buttom_3).performClick();
        deliver(app);
        PlayService service = controller.get();
        // Before any choice the player must have been given 1f.
        waitFor(() -> service.isPlaying() && speed == 1f); // nothing chosen yet: normal speed

        page.findViewById(R.id.listen_book_yusu_tv).performClick();
        // Row 4 of the speed list is the 1.5x entry, which the asserts below confirm.
        pick(R.id.listen_speaking_close_lv, 4);
        assertEquals(1.5f, speed, 0f);
        assertEquals("1.5倍", ((TextView) page.findViewById(R.id.listen_book_yusu_tv)).getText().toString());

        // Resets the recorded speed to 0, so 1.5f seen later can only come from the new chapter
        // setting it again.
        speed = 0;
        // Waits until the service accepts a new audio request before asking for the next chapter.
        waitFor(() -> service.canRequestAudio());
        page.findViewById(R.id.listen_book_buttom_4).performClick(); // next chapter
        waitFor(() -> { deliver(app); return service.getCurrentChapter() == 1 && service.isPlaying(); });
        assertEquals(1.5f, speed, 0f);

        page.findViewById(R.id.listen_book_yusu_tv).performClick();
        RecyclerView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.listen_speaking_close_lv);
        // The reopened list must show row 4 as selected, so the choice outlives the sheet.
        assertEquals(4, ((ComSelectorItemAdapter) speeds.getAdapter()).getSelectedPosition());
        controller.destroy();
    }

    /** Hands what the app sent to PlayService on to it, as the system does; its player notes the speeds it is given. */
    private void deliver(Application app) {
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (sent.getComponent().getClassName().equals(PlayService.class.getName())) {
                if (controller == null) {
                    controller = Robolectric.buildService(PlayService.class, sent).create();
                    // The player is swapped right after create and before the first startCommand,
                    // so every speed the service sets passes through the override.
                    controller.get().mediaPlayer = new IjkMediaPlayer() {
                        @Override
                        public void setSpeed(float value) {
                            speed = value;
                            // The call still goes to the real player, so playback behaves as
                            // without the recorder.
                            super.setSpeed(value);
                        }
                    };
                }
                controller.withIntent(sent).startCommand(0, 1);
            }
        }
    }
}
