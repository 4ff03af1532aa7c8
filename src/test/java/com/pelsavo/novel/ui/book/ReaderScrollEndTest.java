package com.pelsavo.novel.ui.book;

import static com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.ReadSettingDialog;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.ui.book.fragment.ScrollPageFragment;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;
import com.renlemex.common.ApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** A book read in the scroll mode: reading down a chapter brings the next, past the chapter-end task; the last chapter ends with the end-of-book page; the place read to holds on the next open. */
@RunWith(RobolectricTestRunner.class)
public class ReaderScrollEndTest {

    @Test
    public void scrollModeReadsOnToTheLastChapterAndItsEndOfBookPage() throws Exception {
        ReadActivity reader = openServerBook();
        await(() -> BookShelfSaveUtils.isLoaded("101", reader.pageLoader.mChapterList.get(2))); // fetched with the first two

        reader.readButtomView.mTvCategory.performClick(); // the third of its four chapters
        RecyclerView catalogue = reader.readCataView.mLvCategory;
        catalogue.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        catalogue.layout(0, 0, 1080, 1920);
        catalogue.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.category_tv_chapter).performClick();
        await(() -> reader.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH && reader.pageLoader.getChapterPos() == 2);
        reader.readButtomView.mTvSetting.performClick();
        ((ReadSettingDialog) ShadowDialog.getLatestDialog()).mRbScroll.performClick();
        ScrollPageFragment scroll = reader.scrollFragment;
        await(() -> reader.scrollMode && !scroll.pages.isEmpty());

        drag(scroll.getView(), scroll.recyclerView, -400); // reading down: the last chapter follows, then its end page
        await(() -> endPage(scroll) > 0);
        assertEquals("Keeper's Choice", scroll.pages.get(endPage(scroll) - 1).title);
        int end = endPage(scroll);
        scroll.recyclerView.scrollToPosition(end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View endPage = scroll.recyclerView.findViewHolderForAdapterPosition(end).itemView;
        assertEquals("（全书完）", ((TextView) endPage.findViewById(R.id.lastread_tv1)).getText().toString());
    }

    /** The chapter-end task page the server's config puts within three chapters read is a row of the scroll mode too, scrolled past as the reader reads down. */
    @Test
    public void scrollModeReadsPastTheChapterEndTask() throws Exception {
        ShadowChoreographer.setPaused(true); // as above
        ReadActivity reader = ReaderPageTurnTest.openSixChapters();
        reader.readButtomView.mTvSetting.performClick();
        ((ReadSettingDialog) ShadowDialog.getLatestDialog()).mRbScroll.performClick();
        ScrollPageFragment scroll = reader.scrollFragment;
        await(() -> reader.scrollMode && !scroll.pages.isEmpty());
        for (int i = 0; i < 20 && (taskPage(scroll) < 0 || scroll.layoutManager.findFirstVisibleItemPosition() <= taskPage(scroll)); i++) {
            drag(scroll.getView(), scroll.recyclerView, -600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(taskPage(scroll) > 0 && scroll.layoutManager.findFirstVisibleItemPosition() > taskPage(scroll));
    }

    /** The place a local book is read down to in the scroll mode comes back when it is opened again. */
    @Test
    public void theScrollModesPlaceHoldsOnTheNextOpen() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "大河.txt");
        Files.write(txt.toPath(), ("第一章 大河\n" + ("河水向东流了很久很久，".repeat(6) + "\n").repeat(200) + "第二章 入海\n海很宽。\n").getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        book.setRead_chapter(0);
        ActivityController<ReadActivity> reading = ReaderReadActivityTest.open(book);
        ReadActivity reader = reading.get();
        reader.readButtomView.mTvSetting.performClick();
        ((ReadSettingDialog) ShadowDialog.getLatestDialog()).mRbScroll.performClick();
        ScrollPageFragment scroll = reader.scrollFragment;
        await(() -> reader.scrollMode && !scroll.pages.isEmpty());
        drag(scroll.getView(), scroll.recyclerView, -700);
        drag(scroll.getView(), scroll.recyclerView, -700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int place = scroll.getReadPosition();
        assertTrue(place > 0);
        reading.pause().stop().destroy();

        ReadActivity again = ReaderReadActivityTest.open(BookRepository.getInstance().getCollBook(book.get_id())).get();
        await(() -> again.scrollMode && !again.scrollFragment.pages.isEmpty());
        assertEquals(place, again.scrollFragment.getReadPosition());
    }

    /** Pulled down on the book's first chapter, the second read on below it, the scroll mode keeps to the book's chapters: a bigger font lays them out again. */
    @Test
    public void pullingDownOnTheFirstChapterKeepsTheChapters() throws Exception {
        ReadActivity reader = openTwoChaptersScrolling(0);
        ScrollPageFragment scroll = reader.scrollFragment;
        await(() -> scroll.loadedChapters.size() == 2);
        pull(scroll, 800); // down, at the top
        ((ReadSettingDialog) ShadowDialog.getLatestDialog()).mTvFontPlus.performClick();
        assertFalse(scroll.pages.isEmpty());
    }

    /** Pulled up on the book's last chapter, the scroll mode keeps to it: a bigger font lays it out again. */
    @Test
    public void pullingUpOnTheLastChapterKeepsIt() throws Exception {
        ReadActivity reader = openTwoChaptersScrolling(1);
        ScrollPageFragment scroll = reader.scrollFragment;
        pull(scroll, -800); // up, at the end
        ((ReadSettingDialog) ShadowDialog.getLatestDialog()).mTvFontPlus.performClick();
        assertTrue(String.join("", scroll.pages.get(0).lines).contains("灯塔亮了"));
    }

    /** A pull on the scroll mode's list, its answer let come (as the refresh layout's animation ends). */
    private static void pull(ScrollPageFragment scroll, int dy) throws InterruptedException {
        drag(scroll.getView(), scroll.recyclerView, dy);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A local book of two short chapters opened at this one, then put in the scroll mode through the reader's settings. */
    private static ReadActivity openTwoChaptersScrolling(int chapter) throws Exception {
        ShadowChoreographer.setPaused(true); // as above
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "灯塔.txt");
        Files.write(txt.toPath(), "第一章 启程\n船在雾里。\n第二章 归来\n灯塔亮了。\n".getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        book.setRead_chapter(chapter);
        ReadActivity reader = ReaderReadActivityTest.open(book).get();
        reader.readButtomView.mTvSetting.performClick();
        ((ReadSettingDialog) ShadowDialog.getLatestDialog()).mRbScroll.performClick();
        await(() -> reader.scrollMode && !reader.scrollFragment.pages.isEmpty());
        return reader;
    }

    /** The index of the end-of-book page among the scroll mode's pages, or -1. */
    private static int endPage(ScrollPageFragment scroll) {
        return page(scroll, TxtPage.Type.LAST_READ);
    }

    /** The index of the chapter-end task page among the scroll mode's pages, or -1. */
    private static int taskPage(ScrollPageFragment scroll) {
        return page(scroll, TxtPage.Type.CHAPTER_TASK);
    }

    private static int page(ScrollPageFragment scroll, int type) {
        for (int i = 0; i < scroll.pages.size(); i++) {
            if (scroll.pages.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    /** The app started, then the server's book 101 opened from its details page (开始阅读) on its first page. */
    static ReadActivity openServerBook() throws Exception {
        ApiTest.freshInstall();
        ApiTest.startApp(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true); // the no-ad button of the chapter's end pulses without end: frames run only as the clock moves
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailsActivity.startA(caller, "101", new BookConfig.Builder().setBookId("101").build());
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        await(() -> details.collBook != null);
        details.zuohuaLay.performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        await(() -> reader.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }

    /** Waits, the app's clock going on (chapter downloads answer half a second late), until done. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
