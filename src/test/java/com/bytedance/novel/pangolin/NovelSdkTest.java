/*
 * These tests start the app the way the framework does, attaching the novel SDK, and then request
 * recommended books. They open a recommended book in NovelReaderActivity and page past its first
 * chapter. Other tests build a ReaderClient on a plain activity to check the cover-page processor
 * and the new-or-old user check. A further test checks LoadingView3's spinner with frames paused.
 * The helpers rely on AdsTestBase's waitFor and the stub server behind it.
 */
package com.bytedance.novel.pangolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.bytedance.novel.NovelDebugFlags;
import com.bytedance.novel.base.FlowController;
import com.bytedance.novel.pangolin.data.NovelInfo;
import com.bytedance.novel.proguard.AudioMonitorNovelFrameController;
import com.bytedance.novel.proguard.BookCoverProcessor;
import com.bytedance.novel.proguard.ChainSource;
import com.bytedance.novel.proguard.ChapterResult2;
import com.bytedance.novel.proguard.DialogManager;
import com.bytedance.novel.proguard.LoadingView3;
import com.bytedance.novel.proguard.Interceptor;
import com.bytedance.novel.proguard.ReaderClient;
import com.bytedance.novel.proguard.UserManager;
import com.bytedance.novel.proguard.UserType;
import com.bytedance.novel.view.NovelReaderActivity;
import com.dragon.reader.lib.AdjacentPage;
import com.dragon.reader.lib.BaseReaderClient;
import com.dragon.reader.lib.BookData;
import com.dragon.reader.lib.FrameControllerImpl;
import com.pelsavo.novel.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.sdk.core.AdsTestBase;

/** The app's start attaches the novel SDK, which recommends books and opens them in its reader. */
@RunWith(RobolectricTestRunner.class)
public class NovelSdkTest extends AdsTestBase {
    /**
     * Calls attachBaseContext and then onCreate on a new MyApplication, in the framework's order,
     * and asserts that the SDK reports itself initialised. It then requests two recommended books
     * and waits for the callback. A null reply leaves the list empty instead of failing here.
     */
    private static List<NovelInfo> attachAndRecommend() throws Exception {
        MyApplication app = new MyApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        assertTrue(NovelDebugFlags.INSTANCE.isSdkInit());
        List<NovelInfo> books = new ArrayList<>();
        // A one-element array lets the lambda record that it ran, since a captured local cannot be
        // reassigned.
        boolean[] answered = {false};
        NovelSDK.INSTANCE.getRecommendFeedNovel(2, infos -> {
            if (infos != null) {
                books.addAll(infos);
            }
            answered[0] = true;
            // The callback must return a value, so it returns null.
            return null;
        });
        waitFor(() -> answered[0]);
        return books;
    }

    /** The loading view's spinner stops once the view is taken off its screen, and spins again when put back. */
    @Test
    public void loadingViewStopsSpinningOffItsWindow() {
        ShadowChoreographer.setPaused(true); // frames wait for the clock, so an endless spin cannot hold the looper
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView3 loading = new LoadingView3(activity, null, 0);
        activity.setContentView(loading);
        // The view spins on screen for 300 ms of clock time before it is taken off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.setContentView(new View(activity));
        // 100 ms pass after the view is detached before its rotation is sampled, so any frame
        // already pending has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float turned = loading.iconView.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A delta of 0 requires the rotation to be exactly unchanged over 300 ms off screen.
        assertEquals(turned, loading.iconView.getRotation(), 0f);
        activity.setContentView(loading); // back on screen, it spins again
        // Two separate 100 ms idles give the reattached view time for its spin to restart and
        // turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(turned, loading.iconView.getRotation(), 0f);
    }

    @Test
    public void appStartAttachesSdkThatRecommendsBooks() throws Exception {
        List<NovelInfo> books = attachAndRecommend();
        assertEquals(2, books.size());
        assertFalse(books.get(0).getName().isEmpty());
        assertTrue(books.get(0).getReaderUrl(), books.get(0).getReaderUrl().contains("novel_page_type=novel_reader"));
    }

    @Test
    public void recommendedBookOpensInTheReaderWithItsChapter() throws Exception {
        NovelInfo book = attachAndRecommend().get(0);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        NovelSDK.INSTANCE.openNovelReader(context, book);

        // openNovelReader is expected to start the reader with the book's id in the NOVEL_ID
        // extra.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NovelReaderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(book.getId(), started.getStringExtra("NOVEL_ID"));

        // The reader is built from the started intent, so it receives the same NOVEL_ID and
        // CHAPTER_ID extras.
        ActivityController<NovelReaderActivity> controller = Robolectric.buildActivity(NovelReaderActivity.class, started).setup();
        NovelReaderActivity reader = controller.get();
        assertFalse(reader.isFinishing());
        // The wait accepts any state of 2 or more, and the next line then demands exactly 2, so a
        // reader that moves past 2 fails the test.
        waitFor(() -> reader.readerView.getReaderOpenMonitor().getOpenState() >= 2);
        assertEquals(2, reader.readerView.getReaderOpenMonitor().getOpenState());
        AdjacentPage page = reader.readerView.getReaderClient().getFrameController().getCurrentFrame();
        assertEquals(started.getStringExtra("CHAPTER_ID"), page.getChapterId());
        assertFalse(page.getText().isEmpty());

        // Turning on past the chapter's last page opens the catalogue's next chapter.
        FrameControllerImpl frames = reader.readerView.getReaderClient().getFrameController();
        // Paging can leave the chapter only once the catalogue has loaded more than one chapter.
        waitFor(() -> reader.readerView.getReaderClient().getIndexProvider().getChapterCount() > 1);
        while (frames.getCurrentFrame().getChapterId().equals(page.getChapterId())) {
            // Each step must be accepted; a refused next() fails the test before the chapter
            // changes.
            assertTrue(frames.next());
        }
        AdjacentPage next = frames.getCurrentFrame();
        // The next chapter id must be the numeric successor, for example "11" followed by "12"; an
        // id that is not a number makes parseLong throw.
        assertEquals(String.valueOf(Long.parseLong(page.getChapterId()) + 1), next.getChapterId());
        assertFalse(next.getText().isEmpty());
        // The SDK's own frame controller shows the pages and hands each to the reader's flow.
        assertTrue(frames instanceof AudioMonitorNovelFrameController);
        // The flow controller must hold the very page object now shown, not a copy.
        assertSame(next, reader.readerView.getReaderClient().getService(FlowController.class).getCurrentData());
        // The reader is paused, stopped and destroyed so that it does not outlive the test.
        controller.pause().stop().destroy();
    }

    private static ReaderClient newClient() throws Exception {
        attachAndRecommend();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Attaching the SDK first is needed before a ReaderClient is built; a ComponentActivity is
        // used because the constructor takes one.
        return new ReaderClient(new BaseReaderClient.Builder(activity), activity, new DialogManager());
    }

    @Test
    public void firstChapterCoverPageCarriesTheBookAndTheChapter() throws Exception {
        ReaderClient client = newClient();
        // A catalogue of the single chapter "11" and book data for book "7" are the only inputs
        // that the cover page can draw on.
        client.getChapterIndexProvider().setIndexList(Collections.singletonList("11"));
        client.getBookInfoProvider().setBookData(new BookData("7"));
        ChainSource source = new ChainSource(client, new ChainSource.ChapterInfo("11", "Chapter one"), null);
        // With true, the processor's chain stub returns one empty page for the chapter, so any
        // book or chapter id on the first page must come from the processor.
        ChapterResult2 result = new BookCoverProcessor(true).intercept(new Interceptor.Chain() {
            public ChainSource getSource() { return source; }
            public ChainSource source() { return source; }
            public ChapterResult2 proceed(ChainSource s) {
                return new ChapterResult2(new ArrayList<>(Collections.singletonList(new AdjacentPage(0, Collections.emptyList()))));
            }
        });
        AdjacentPage cover = result.getPageList().get(0);
        assertEquals("7", cover.getBookId());
        assertEquals("11", cover.getChapterId());
    }

    @Test
    public void readerUserIsNewOnTheFirstMarkedCheckAndOldAfter() throws Exception {
        UserManager users = newClient().getManager(UserManager.class);
        // Both checks go to the same UserManager, so the second call sees the state left by the
        // first: new once, then old.
        assertEquals(UserType.NEW_USER, users.checkUserType(true));
        assertEquals(UserType.OLD_USER, users.checkUserType(true));
    }
}
