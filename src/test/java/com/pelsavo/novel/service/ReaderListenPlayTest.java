package com.pelsavo.novel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.utils.bitmap.BookBgUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Listening (and its lock): ListenBookActivity, opened as the reader opens it; its play button starts
 * PlayService, which plays the server's audio of the free chapters one after the other and stops
 * at the first chapter an unpaid listener has not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenPlayTest {

    @Test
    public void playGoesThroughTheFreeChaptersAndStopsAtTheLockedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

        // +15s before anything plays (no service yet) does nothing
        page.findViewById(R.id.listen_book_buttom_5).performClick();
        page.findViewById(R.id.listen_book_buttom_3).performClick();
        // the service gets what the page sent: TYPE_INIT when the book was known at onResume, then the play button's TYPE_START_PAUSE
        assertEquals("TYPE_START_PAUSE", deliver(app));
        PlayService service = controller.get();
        waitFor(() -> service.getCurrentChapter() == 2 && service.isStopped() && service.canRequestAudio());

        assertEquals("A Boat Missing", page.chapterTv.getText().toString());
        assertEquals(1, BookRepository.getInstance().getCollBook("101").getRead_chapter());
        controller.destroy();
    }

    /**
     * The listening controls: the notification's pause and next buttons (through
     * NotificationStatusBarReceiver), another app taking the audio focus, the voice choice, and
     * the sleep timer chosen in the page's top menu, which stops playback when its 10 minutes are up.
     */
    @Test
    public void notificationButtonsAudioFocusAndSleepTimerControlPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20 * 60_000, 0));
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ListenBookActivity.invoke(reader, "101");
        ListenBookActivity page = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        waitFor(() -> page.collBookBean != null);
        page.findViewById(R.id.listen_book_buttom_3).performClick();
        deliver(app);
        PlayService service = controller.get();
        waitFor(service::isPlaying);

        // the notification the service shows; its pause button, then its next button
        View bar = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        bar.findViewById(R.id.btn_start).performClick();
        waitFor(() -> { deliver(app); return service.isPaused(); });
        bar.findViewById(R.id.btn_start).performClick();
        waitFor(() -> { deliver(app); return service.isPlaying(); });
        bar.findViewById(R.id.btn_next).performClick();
        waitFor(() -> { deliver(app); return service.getCurrentChapter() == 1 && service.isPlaying(); });

        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertTrue(service.isPaused());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.isPlaying());

        // the bottom bar's voice list: the second voice plays the chapter again in that voice
        waitFor(() -> page.timbreItems.size() == 2);
        page.findViewById(R.id.listen_book_yinse_tv).performClick();
        pick(R.id.listen_timbre_close_lv, 1);
        waitFor(() -> service.isPlaying() && service.currentAudio.getAudio_url().endsWith("/101/2-2.wav"));

        // top menu, 定时 (timer), then "10分钟"
        page.findViewById(R.id.linsten_book_more_iv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listen_more_timing_lay).performClick();
        pick(R.id.listen_timing_close_lv, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(590));
        assertTrue(service.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(service.isStopped());
        // the stop also ends the one-second tick: its counters stand still
        int ticks = service.tickCount;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ticks, service.tickCount);

        // 播完本章 (end of the chapter): played again, the chapter's end stops playback
        page.findViewById(R.id.linsten_book_more_iv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listen_more_timing_lay).performClick();
        pick(R.id.listen_timing_close_lv, 1);
        page.findViewById(R.id.listen_book_buttom_3).performClick();
        waitFor(() -> { deliver(app); return service.isPlaying(); });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertTrue(service.isStopped());
        controller.destroy();
    }

    /** Leaving the page of a book that failed to load, while listening is on (the hm flavor), closes it. */
    @Test
    public void leavingAfterTheBookFailedToLoadClosesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QqjInitInfoHelper.getInstance().saveFlavorsTag(app, "hm");
        AppReadFiled.getInstance().savBoolean(app, "play_listen_book", true);
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ListenBookActivity.invoke(reader, "999"); // a book the server doesn't have
        ActivityController<ListenBookActivity> page = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup();
        waitFor(() -> "书籍不存在".equals(ShadowToast.getTextOfLatestToast()));
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }

    /** The page's blurred background (BookBgUtils.changeBg) asks the image loader for a secure cover address as given. */
    @Test
    public void backgroundKeepsASecureCoverAddress() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> asked = new CopyOnWriteArrayList<>();
        Glide.get(page).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<String, InputStream>() {
                    public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) { asked.add(url); return null; }
                    public boolean handles(String url) { return true; }
                };
            }
            public void teardown() { }
        });
        BookBgUtils.changeBg(page, new View(page), "https://res.service.example/img/cover101.png", 19);
        waitFor(() -> !asked.isEmpty());
        Glide.tearDown();
        assertEquals("https://res.service.example/img/cover101.png", asked.get(0));
    }

    private ServiceController<PlayService> controller;

    /** Taps a row of the list in the bottom sheet just shown (laid out on a 1080x1920 screen). */
    static void pick(int listId, int row) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Hands what the app sent to PlayService on to it, as the system does; the last action sent, or null. */
    private String deliver(Application app) {
        String action = null;
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (sent.getComponent().getClassName().equals(PlayService.class.getName())) {
                controller = controller == null ? Robolectric.buildService(PlayService.class, sent).create() : controller;
                controller.withIntent(sent).startCommand(0, 1);
                action = sent.getAction();
            }
        }
        return action;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
