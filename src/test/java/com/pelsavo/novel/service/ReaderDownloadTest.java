/*
 * Tests the book download flow from its gate to its stored result. DownBookHelper must show
 * OpenVipDialog and start no service for an unpaid reader. DownBookSercive, started directly with
 * a book id, must write each catalogue chapter to a file the reader's decrypting reader can read
 * and count them in the download task. DownLocalBookService must post a failure RecordDetail and
 * stop itself when its address has no file. The tests poll, because the services work off the main
 * looper while Robolectric only advances that looper when told to.
 */
package com.pelsavo.novel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.customview.dialog.read.OpenVipDialog;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.book.download.DownBookHelper;
import com.pelsavo.novel.utils.other.MyDecryptUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;
import com.renlemex.base.util.ApkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.model.record.RecordDetail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * "Download the book" is a VIP feature: an unpaid reader is offered VIP and no download
 * starts; the download DownBookHelper starts for a VIP (DownBookSercive with the book id) stores
 * every chapter's text from the server in the reader's chapter files (encrypted, as the reader
 * decrypts them) and marks the book done.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderDownloadTest {
    /**
     * EventBus delivers on the posting thread by default, so events can arrive on a service thread
     * while the test thread reads the list. A copy-on-write list keeps both sides consistent.
     */
    private final List<RecordDetail> posted = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(RecordDetail event) {
        posted.add(event);
    }

    @Test
    public void unpaidReaderIsOfferedVipAndTheServiceStoresEveryChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        // No paid user is set up here, so the helper stops at the VIP offer.
        DownBookHelper.getInstance().downBook(details, "101");
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No started service proves the dialog replaced the download.
        assertNull(shadowOf(details).getNextStartedService());

        Intent download = new Intent(app, DownBookSercive.class).putExtra("bookid", "101");
        // The service is started by hand, as a VIP download would start it, with flags 0 and start
        // id 1.
        ServiceController<DownBookSercive> controller = Robolectric.buildService(DownBookSercive.class, download).create().startCommand(0, 1);
        // The download task record appears only once the service has begun. Down state 2 is what
        // the test reads as finished.
        waitFor(() -> BookRepository.getInstance().getBookDownTask("101") != null
                && BookRepository.getInstance().getBookDownTask("101").getDownState() == 2);

        List<BookChapterBean> chapters = BookRepository.getInstance().getBookChaptersInRx("101").blockingGet();
        // The stub server's catalogue for book 101 has 4 chapters. The same 4 must later appear in
        // the download count.
        assertEquals(4, chapters.size());
        for (BookChapterBean chapter : chapters) {
            // A chapter file is located by book id, chapter time and title, the same key the
            // reader uses.
            File text = BookManager.getFileObj("101", chapter.getTime(), chapter.getTitle());
            String plain = MyDecryptUtils.getDecodeReader(new BufferedReader(new FileReader(text)), text).readLine();
            assertTrue(text.exists() && !plain.isEmpty()); // a file that doesn't decrypt is deleted
        }
        assertEquals(4, BookRepository.getInstance().getBookDownTask("101").getHaveDowncount());
        controller.destroy();
    }

    /** A book whose catalogue holds one chapter: the service downloads that chapter too and marks the book done. */
    @Test
    public void aOneChapterBookIsDownloadedAndMarkedDone() throws Exception {
        BookChapterBean only = new BookChapterBean("102_1", "Work Order 7", "1", 1_700_000_001L, "http://res.service.example/book/102/1.txt", 0, "102");
        // The one-chapter catalogue is stored in the repository before the service starts for book
        // 102.
        BookRepository.getInstance().updataBookChapter(only);
        Intent download = new Intent(RuntimeEnvironment.getApplication(), DownBookSercive.class).putExtra("bookid", "102");
        ServiceController<DownBookSercive> controller = Robolectric.buildService(DownBookSercive.class, download).create().startCommand(0, 1);
        waitFor(() -> BookRepository.getInstance().getBookDownTask("102") != null
                && BookRepository.getInstance().getBookDownTask("102").getDownState() == 2);
        assertTrue(BookManager.getFileObj("102", only.getTime(), only.getTitle()).exists());
        controller.destroy();
    }

    /** A whole-book download whose address has no file: once its retries are used the failure is posted for the book and the service stops. */
    @Test
    public void aLocalBookThatCannotBeDownloadedIsReportedAndTheServiceStops() throws Exception {
        EventBus.getDefault().register(this);
        // The url has no file behind it. The name decides the local file name and, through its
        // path, the id the failure is reported under.
        Intent download = new Intent(RuntimeEnvironment.getApplication(), DownLocalBookService.class)
                .putExtra("url", "http://res.service.example/no-such-book.txt").putExtra("name", "雾港");
        ServiceController<DownLocalBookService> controller = Robolectric.buildService(DownLocalBookService.class, download).create().startCommand(0, 1);
        // This gives a 60-second real-time limit. Each pass advances the main looper by 100 ms of
        // simulated time and sleeps 20 ms so background threads can retry.
        long end = System.currentTimeMillis() + 60_000;
        while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // The id is the CRC32 of install folder plus name plus ".txt", the same rule the TXT
        // import uses for local books.
        File book = new File(ApkUtils.getApkInstallFolder(RuntimeEnvironment.getApplication()), "雾港.txt");
        // Only the last posted event is checked, and it must be the failure for this book.
        RecordDetail last = posted.get(posted.size() - 1);
        assertEquals(MyMd5Utils.crc32(book.getAbsolutePath()), last.getId());
        assertEquals("下载失败", last.getProgress());
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }

    /**
     * Polls for at most 300 rounds: about 30 s of looper time, plus at least 6 s of real sleeping.
     * The closing assert turns a timeout into a test failure instead of a hang.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
