package com.pelsavo.novel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Job 4 (and 3's lock): ListenBookActivity, opened as the reader opens it; its play button starts
 * PlayService, which plays the server's audio of the free chapters one after the other and stops
 * at the first chapter an unpaid listener has not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenPlayTest {

    @Test
    public void playGoesThroughTheFreeChaptersAndStopsAtTheLockedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BookInfoManager.manager = null; // the book in hand, as at a fresh start (other tests of this JVM open books)
        // Robolectric's MediaPlayer stands for the audio engine: it plays only the stub server's
        // audio of chapters 1 and 2 (in the chosen voice), 3 s each
        String audio = System.getProperty("novel.server") + "/res.service.example/audio/101/";
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String voice = PlayAppHelper.get().getVoiceId(app);
            for (int chapter = 1; chapter <= 2; chapter++) {
                if (source.equals(DataSource.toDataSource(audio + chapter + "-" + (voice == null || voice.isEmpty() ? "1" : voice) + ".wav"))) {
                    return new ShadowMediaPlayer.MediaInfo(3000, 0);
                }
            }
            return null;
        });

        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ListenBookActivity.invoke(reader, "101");
        ListenBookActivity page = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        waitFor(() -> page.collBookBean != null);

        page.findViewById(R.id.listen_book_buttom_3).performClick();
        // the service gets what the page sent: TYPE_INIT when the book was known at onResume, then the play button's TYPE_START_PAUSE
        ServiceController<PlayService> controller = null;
        String action = null;
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (sent.getComponent().getClassName().equals(PlayService.class.getName())) {
                controller = controller == null ? Robolectric.buildService(PlayService.class, sent).create() : controller;
                controller.withIntent(sent).startCommand(0, 1);
                action = sent.getAction();
            }
        }
        assertEquals("TYPE_START_PAUSE", action);
        PlayService service = controller.get();
        waitFor(() -> service.getCurrentChapter() == 2 && service.isStopped() && service.canRequestAudio());

        assertEquals("A Boat Missing", page.chapterTv.getText().toString());
        assertEquals(1, BookRepository.getInstance().getCollBook("101").getRead_chapter());
        controller.destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
