/*
 * Checks two ways the app notices the user leaving. A system close-dialogs broadcast with reason
 * "homekey" changes an open reader's recorded exit source from "other" to "home". Stopping the
 * process-wide lifecycle while the process is listed as cached moves BackstageManager to its
 * background state. The first test imports a small local txt book so ReadActivity has a real book
 * to open. The second drives ProcessLifecycleOwner's registry directly instead of through
 * activities.
 */
package app.homekey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import app.share.BackstageManager;

/** The home key: the reader hears it (its exit is reported as "home"), and the app leaving for the background is counted. */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHomeKeyInTheReaderMakesHomeItsWayOut() throws Exception {
        HomeKeyWatcher.HomeKeyMonitor.registered.set(false); // an earlier test's reader left its receiver on that test's app
        File txt = new File(app.getFilesDir(), "home.txt");
        // Writes a one-chapter UTF-8 book; the chapter reader parses it and stores a book record
        // in the repository.
        Files.write(txt.toPath(), "第一章 启程\n船在雾里。\n".getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        // The record is looked up by the crc32 of the file's absolute path, the same path passed
        // to the chapter reader.
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        // The reader needs both the book record and a BookConfig carrying the same book id.
        Intent intent = new Intent(app, ReadActivity.class).putExtra(ReadActivity.STATE_COLL_BOOK, book)
                .putExtra("configbean", new BookConfig.Builder().setBookId(book.get_id()).build());
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        // Before the broadcast the exit source is "other", so the later "home" can only come from
        // the home key.
        assertEquals("other", reader.exitSourceNew);

        // This is the broadcast the system sends with reason "homekey"; idling the main looper
        // delivers it to the reader's receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home", reader.exitSourceNew);
    }

    @Test
    public void leavingTheAppIsCountedAsATripToTheBackground() {
        // Resets the state so a background state left by another test can't satisfy the assertion.
        BackstageManager.getInstance().resetState();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // Lists the app's own process as cached, so a foreground check on the process list sees it
        // as not in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // the whole app's lifecycle as ProcessLifecycleOwner moves it when the last page stops
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_RESUME comes first so the following ON_STOP is a real move down from resumed, as when
        // the last page stops.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(BackstageManager.STATE_BACKGROUND, BackstageManager.getInstance().getState());
    }
}
