package com.pelsavo.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelsavo.novel.ui.book.ReaderPageTurnTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.tinker.TestMyApp;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.renlemex.common.ApiTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import ad.sdk.core.AdsTestBase;

/** A book's details as the app opens them (BookDetailsActivity.startA), filled from the server, and where its buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class ReaderDetailsBookTest extends AdsTestBase {

    @Before
    public void startApp() {
        ApiTest.freshInstall();
        ApiTest.startApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void detailsShowTheServersBookAndARelatedBookOpensItsDetails() throws Exception {
        BookDetailsActivity page = open(details("101"));
        assertEquals("The Lantern Keeper", page.nameTv.getText().toString());
        assertEquals("Mara Quill", page.authTv.getText().toString());
        assertEquals(page.recommendList.size(), page.recyclerView.getAdapter().getItemCount());

        BookItemBean related = page.recommendList.get(0);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 600);
        page.recyclerView.getChildAt(0).performClick();
        BookDetailsActivity next = open(shadowOf(page).getNextStartedActivity());
        assertEquals(related.getName(), next.nameTv.getText().toString());
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelf() throws Exception {
        BookDetailsActivity page = open(details("101"));
        page.addbookTv.performClick();
        waitFor(() -> BookShelfSaveUtils.isAddShelf("101"));
        assertEquals(page.getString(R.string.book_shelf_added2), page.addbookTv.getText().toString());
    }

    /** With a server book, the reader fetches the first chapter, decrypts it and lays it out. */
    @Test
    public void readButtonOpensTheReaderOnTheServersFirstChapter() throws Exception {
        BookDetailsActivity page = open(details("101"));
        page.zuohuaLay.performClick();
        Intent read = shadowOf(page).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("101", ((CollBookBean) read.getParcelableExtra(ReadActivity.STATE_COLL_BOOK)).get_id());

        PageLoader loader = Robolectric.buildActivity(ReadActivity.class, read).setup().get().pageLoader;
        assertTheFirstChapterIsShown(loader);
    }

    /**
     * A cached chapter cut short (a download broken off) fails to decode and is deleted, and the page
     * shows the decoder's message; when the page is laid out anew, the chapter is fetched again.
     */
    @Test
    public void aChapterFileCutShortIsFetchedAgainWhenThePageIsLaidOutAnew() throws Exception {
        BookDetailsActivity page = open(details("101"));
        page.zuohuaLay.performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTheFirstChapterIsShown(reader.pageLoader);
        TxtChapter first = reader.pageLoader.getChapterCategory().get(0);
        File text = BookManager.getFileObj("101", first.getTime(), first.getTitle());
        Files.write(text.toPath(), Arrays.copyOf(Files.readAllBytes(text.toPath()), 100));

        reader.mPvPage.layout(0, 0, 1080, 1800);
        assertTrue(text(reader.pageLoader).contains("请退出阅读页重新进来尝试"));
        reader.mPvPage.layout(0, 0, 1080, 1700);
        assertTheFirstChapterIsShown(reader.pageLoader);
    }

    /**
     * A server book read for the first time: a quick turn into chapter 2 while its
     * download (after chapter 1's) is still running, half its text on disk, shows chapter 2 once
     * that download ends.
     */
    @Test
    public void aTurnIntoAChapterStillDownloadingShowsItOnceItArrives() throws Exception {
        TestMyApp.server().hold("book/101/2.txt");
        BookDetailsActivity page = open(details("101"));
        page.zuohuaLay.performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        PageLoader loader = reader.pageLoader;
        assertTheFirstChapterIsShown(loader);
        TxtChapter second = loader.getChapterCategory().get(1);
        File text = BookManager.getFileObj("101", second.getTime(), second.getTitle());
        waitFor(() -> text.length() > 0); // the server has sent half of chapter 2 and holds the rest

        for (int i = 0; i < 10 && loader.getChapterPos() == 0; i++) {
            tap(reader.mPvPage, 0.9f);
        }
        TestMyApp.server().release();
        waitFor(() -> { // the download's result comes 500 ms later on the main looper: the wait moves the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loader.getPageStatus() == PageLoader.STATUS_FINISH && text(loader).contains(StringUtils.halfToFull("Themissingboat"));
        });
        assertEquals(1, loader.getChapterPos());
        assertEquals("A Boat Missing", loader.mCurPage.title);
    }

    private static void assertTheFirstChapterIsShown(PageLoader loader) throws Exception {
        waitFor(() -> { // the chapter's download result comes 500 ms later on the main looper: the wait moves the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loader.getPageStatus() == PageLoader.STATUS_FINISH && !text(loader).contains("请退出");
        });
        assertEquals("The Drowned Steps", loader.mCurPage.title);
        assertTrue(text(loader).contains(StringUtils.halfToFull("EveryeveningIlseclimbed"))); // as the reader sets paragraphs
    }

    private static String text(PageLoader loader) {
        StringBuilder text = new StringBuilder();
        for (TxtPage p : loader.mCurPageList) {
            if (p.lines != null) { // ad pages have none
                text.append(String.join("", p.lines));
            }
        }
        return text.toString();
    }

    @Test
    public void authorOpensTheAuthorAndTheirBooks() throws Exception {
        BookDetailsActivity page = open(details("101"));
        page.authTv.performClick();
        AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> !author.books.isEmpty());
        assertEquals("Mara Quill", author.nameTv.getText().toString());
        assertEquals("作品 2", author.numTv.getText().toString());
        for (BookItemBean b : author.books) {
            assertEquals("Mara Quill", b.getAuthor());
        }
        author.recyclerView.measure(0, 0);
        author.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(2, author.recyclerView.getChildCount());
    }

    /** The intent the app sends to open a book's details. */
    private static Intent details(String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailsActivity.startA(caller, id, new BookConfig.Builder().setBookId(id).build());
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Starts the page and waits until the book and its related list have come from the server. */
    private static BookDetailsActivity open(Intent intent) throws Exception {
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        waitFor(() -> page.collBook != null && !page.recommendList.isEmpty());
        return page;
    }
}
