package com.pelsavo.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelsavo.novel.ui.book.ReaderReadActivityTest.open;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.adapter.shelf.vlayout.MyShelfItemAdapter2;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.animation.CoverPageAnim;
import com.pelsavo.novel.pagereader.animation.NonePageAnim;
import com.pelsavo.novel.pagereader.animation.SimulationPageAnim;
import com.pelsavo.novel.pagereader.animation.SlidePageAnim;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ChapterEndTaskHelper;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageView;
import com.pelsavo.novel.pagereader.view.ReadSettingDialog;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.ui.shelf.fragment.ShelfFragment;
import com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The reader in page mode: a tap turns the page with each animation of the settings; spacing, brightness and the page in the chapter hold on the next open (from the shelf too); a larger font lays out the scroll mode's pages too. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPageTurnTest {

    /** Each page-turn button of the settings (the scroll mode has its own test) sets its animation, which turns forward and back. */
    @Test
    public void eachPageTurnModeTurnsForwardAndBack() throws Exception {
        ReadActivity activity = openLongBook().get();
        PageView view = activity.mPvPage;
        String[] buttons = {"平移", "覆盖", "无", "仿真"};
        Class<?>[] animations = {SlidePageAnim.class, CoverPageAnim.class, NonePageAnim.class, SimulationPageAnim.class};
        for (int i = 0; i < buttons.length; i++) {
            ReadSettingDialog settings = openSettings(activity);
            for (int b = 0; b < settings.mRgPageMode.getChildCount(); b++) {
                RadioButton button = (RadioButton) settings.mRgPageMode.getChildAt(b);
                if (button.getText().toString().equals(buttons[i])) button.performClick();
            }
            settings.dismiss();
            assertEquals(animations[i], view.getmPageAnim().getClass());

            tap(view, 0.9f);
            assertEquals(1, activity.pageLoader.mCurPage.position);
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888))); // mid-turn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            view.computeScroll();
            assertFalse(view.getmPageAnim().isRunning);
            tap(view, 0.1f);
            assertEquals(0, activity.pageLoader.mCurPage.position);
        }
    }

    /** The loosest line spacing and a brightness set in the settings, and the page reached in the chapter, come back on the next open. */
    @Test
    public void spacingBrightnessAndPageHoldOnTheNextOpen() throws Exception {
        ActivityController<ReadActivity> reading = openLongBook();
        ReadActivity activity = reading.get();
        ReadSettingDialog settings = openSettings(activity);
        settings.radTvHeaght3.performClick();
        settings.mSbBrightness.setProgress(200);
        shadowOf(settings.mSbBrightness).getOnSeekBarChangeListener().onStopTrackingTouch(settings.mSbBrightness);
        settings.dismiss();
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        tap(activity.mPvPage, 0.9f);
        tap(activity.mPvPage, 0.9f);
        String bookId = activity.pageLoader.getBookId();
        reading.pause().stop().destroy();

        ReadActivity again = open(BookRepository.getInstance().getCollBook(bookId)).get();
        assertEquals(2, again.pageLoader.mCurPage.position);
        ReadSettingDialog settingsAgain = openSettings(again);
        assertTrue(settingsAgain.radTvHeaght3.isChecked());
        assertEquals(200, settingsAgain.mSbBrightness.getProgress());
    }

    /** A larger font set in the scroll mode's settings lays the chapter's pages out again: more of them. */
    @Test
    public void aLargerFontInTheScrollModeLaysItsPagesOutAgain() throws Exception {
        ReadActivity activity = openLongBook().get();
        ReadSettingDialog settings = openSettings(activity);
        settings.mRbScroll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = activity.scrollFragment.pages.size();
        for (int i = 0; i < 4; i++) {
            settings.mTvFontPlus.performClick();
        }
        assertTrue(activity.scrollFragment.pages.size() > pages);
    }

    /** A book left on a page of its chapter, opened again from the shelf tab, comes back at that page. */
    @Test
    public void aBookOpenedFromTheShelfComesBackAtItsPage() throws Exception {
        ActivityController<ReadActivity> reading = openLongBook();
        ReadActivity activity = reading.get();
        tap(activity.mPvPage, 0.9f);
        tap(activity.mPvPage, 0.9f);
        int page = activity.pageLoader.mCurPage.position;
        assertTrue(page > 0);
        String name = activity.collBook.getName();
        reading.pause().stop().destroy();

        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        ReaderScrollEndTest.await(() -> shelf.shelfBooks.stream().anyMatch(b -> name.equals(b.getName()))); // the shelf's load is done
        shelf.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shelf.recyclerView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < shelf.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = shelf.recyclerView.getChildViewHolder(shelf.recyclerView.getChildAt(i));
            if (holder instanceof MyShelfItemAdapter2.ShelHolder && name.equals(((MyShelfItemAdapter2.ShelHolder) holder).nameTv.getText().toString())) {
                ((MyShelfItemAdapter2.ShelHolder) holder).itemLayout.performClick();
            }
        }
        ReadActivity again = Robolectric.buildActivity(ReadActivity.class, shadowOf(shelf.getActivity()).getNextStartedActivity()).setup().get();
        again.mPvPage.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageLoader.STATUS_FINISH, again.pageLoader.getPageStatus());
        assertEquals(page, again.pageLoader.mCurPage.position);
    }

    /** The server's reader config (ad/conf) sets the chapter-end task: a chapter within the next three read ends with the task page, once. */
    @Test
    public void theServersChapterEndTaskEndsAChapterOnceInThreeRead() throws Exception {
        PageLoader loader = openSixChapters().pageLoader;
        int tasks = 0;
        for (int chapter = 1; chapter <= 4; chapter++) {
            assertTrue(loader.skipNextChapter());
            shadowOf(Looper.getMainLooper()).idle();
            for (TxtPage page : loader.mCurPageList) {
                if (page.type == TxtPage.Type.CHAPTER_TASK) tasks++;
            }
        }
        assertEquals(1, tasks);
    }

    /** In a chapter entered forward, a drag back to its first page that is given up half way leaves the reader on the page it started from. */
    @Test
    public void aBackTurnGivenUpHalfWayStaysOnItsPage() throws Exception {
        ReadActivity activity = openSixChapters();
        PageLoader loader = activity.pageLoader;
        assertTrue(loader.skipNextChapter());
        shadowOf(Looper.getMainLooper()).idle();
        if (activity.readAppBarLayout.getVisibility() == View.VISIBLE) {
            tap(activity.mPvPage, 0.9f); // a touch first closes the menu
        }
        tap(activity.mPvPage, 0.9f);
        assertEquals(1, loader.mCurPage.position);
        drag(activity.mPvPage, 0.2f, 0.5f, 0.4f); // towards the first page, then back, and let go
        assertEquals(1, loader.getChapterPos());
        assertEquals(1, loader.mCurPage.position);
    }

    /** A local TXT book of six chapters opened at its start, once the server's reader config (ad/conf) has set the chapter-end task. */
    static ReadActivity openSixChapters() throws Exception {
        ChapterEndTaskHelper.helper = null; // no config from an earlier test
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "六章.txt");
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 6; c++) {
            text.append("第").append(c).append("章 渡口\n").append(("船从渡口出发，".repeat(10) + "\n").repeat(40));
        }
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        book.setRead_chapter(0);
        ReadActivity activity = open(book).get();
        for (int i = 0; i < 100 && ChapterEndTaskHelper.getInstance().jumpPreNum == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(3, ChapterEndTaskHelper.getInstance().jumpPreNum); // the server's jump_per_num
        return activity;
    }

    /** The menu (open, or a tap in the middle of the page opens it), then its settings button, as the reader does it. */
    private static ReadSettingDialog openSettings(ReadActivity activity) {
        if (activity.readAppBarLayout.getVisibility() != View.VISIBLE) {
            tap(activity.mPvPage, 0.5f);
        }
        activity.readButtomView.mTvSetting.performClick();
        return (ReadSettingDialog) ShadowDialog.getLatestDialog();
    }

    /** A tap half way down the page, at the given part of its width. */
    static void tap(PageView view, float part) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * part;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag half way down the page through the given parts of its width, let go at the last. */
    private static void drag(PageView view, float... parts) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * parts[0], y, 0));
        for (int i = 1; i < parts.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, view.getWidth() * parts[i], y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * parts.length, MotionEvent.ACTION_UP, view.getWidth() * parts[parts.length - 1], y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A local TXT book of one long chapter and a short one, opened at its start as the shelf opens it. */
    private static ActivityController<ReadActivity> openLongBook() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "长河.txt");
        Files.write(txt.toPath(), ("第一章 长河\n" + ("河水向东流了很久很久，".repeat(6) + "\n").repeat(60) + "第二章 入海\n海很宽。\n").getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        book.setRead_chapter(0);
        return open(book);
    }
}
