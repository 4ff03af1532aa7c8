/*
 * Clears book 101's chapter cache, starts the app fresh and loads the book's catalogue through
 * BookInfoManager. It then hands ReadPresenter the first three chapters, with a recording proxy as
 * its view. The looper is stepped until the view hears onChapterLoadFinish, at which point the
 * first chapter must be cached and the third not yet. Stepping then continues until the third
 * chapter is cached, and the view must have had exactly one call in all: the chapter is reported
 * early and only once.
 */
package com.pelsavo.novel.utils.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.Constant;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.precenter.book.ReadPresenter;
import com.renlemex.common.ApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import reader.mvp.contract.ReadView;

/**
 * The reader asks for a server book's chapter and the two after it in one batch (as
 * ReadActivity does through its presenter); the requested chapter is reported loaded as soon as it
 * has arrived, before the rest of the batch.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderChapterDownloadTest {

    @Test
    public void requestedChapterIsReportedBeforeTheBatchCompletes() throws Exception {
        // Files left in this directory would make the cache checks below pass at once; listFiles
        // gives null when the directory is absent, which the loop's guard covers.
        File[] cached = new File(Constant.BOOK_CACHE_PATH + "101").listFiles(); // kept from an earlier test's downloads
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
        ApiTest.freshInstall();
        ApiTest.startApp(RuntimeEnvironment.getApplication());
        AtomicReference<String> catalogue = new AtomicReference<>();
        // Either success callback means the catalogue is in, and getTxtChapters below depends on
        // it.
        BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_READ, "101", new BookInfoManager.OnLoadCallBack() {
            public void onLoadedInfo(CollBookBean book, ArrayList<BookChapterBean> chapters) { catalogue.set("loaded"); }
            public void onUpdateInfo(CollBookBean book, ArrayList<BookChapterBean> chapters) { catalogue.set("loaded"); }
            public void onLoadedInfoFail() { catalogue.set("fail"); }
        });
        assertEquals("loaded", ApiTest.await(catalogue));

        List<String> calls = new ArrayList<>();
        ReadPresenter presenter = new ReadPresenter();
        // Every view method call is recorded by name and answered with null, so calls ends up as
        // the exact sequence of view calls.
        presenter.setView((ReadView) Proxy.newProxyInstance(ReadView.class.getClassLoader(), new Class<?>[]{ReadView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        // Copied, so the presenter gets its own list rather than a subList view backed by the
        // manager's chapter list.
        List<TxtChapter> batch = new ArrayList<>(BookInfoManager.getInstance().getTxtChapters().subList(0, 3));
        presenter.loadChapter("101", batch, "1");

        // each download's result comes 500 ms later on the main looper: step in 100 ms
        TxtChapter last = batch.get(2);
        // At most 300 steps of 100 ms, 30 s of looper time, each with a short real sleep so the
        // download threads can progress between idles.
        for (int i = 0; i < 300 && !calls.contains("onChapterLoadFinish"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(BookManager.isChapterCached("101", batch.get(0).getTime(), batch.get(0).getTitle()));
        // The last chapter must still be missing when the report arrives; otherwise an early
        // report could not be told from one sent at batch end.
        assertFalse(BookManager.isChapterCached("101", last.getTime(), last.getTitle()));

        for (int i = 0; i < 300 && !BookManager.isChapterCached("101", last.getTime(), last.getTitle()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One more second of looper time lets any late or repeated callback arrive before the call
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("onChapterLoadFinish"), calls);
    }
}
