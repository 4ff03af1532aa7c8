package com.pelsavo.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.ReadSettingDialog;
import com.pelsavo.novel.utils.other.MyMd5Utils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

import com.renlemex.common.ApiTest;
import com.renlemex.dialog.api.configure.RedEnvelopesApi;
import com.renlemex.dialog.bean.RedEnvelopesConfig;
import com.renlemex.dialog.utils.RecommendDialogHelper;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.redenvelope.dialog.RedEnvelopeGuideDialog;
import app.redenvelope.dialog.RedEnvelopeShowDialog;

/** A local TXT book opens in ReadActivity (as the shelf opens it) at its saved chapter, laid out into pages; the next chapter follows. */
@RunWith(RobolectricTestRunner.class)
public class ReaderReadActivityTest {

    @Test
    public void localBookOpensAtItsSavedChapterAndTurnsToTheNext() throws Exception {
        ActivityController<ReadActivity> reading = openLocalBook();
        PageLoader loader = reading.get().pageLoader;
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertEquals("第一章 启程", loader.mCurPage.title);
        assertTrue(String.join("", loader.mCurPage.lines).contains("船在雾里"));

        assertTrue(loader.skipNextChapter());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二章 归来", loader.mCurPage.title);
        assertEquals(1, reading.get().chapterIndex); // the book's last chapter too
        reading.pause().stop().destroy();
    }

    /** With volume paging off (the default), a volume key is left to the volume and turns no page. */
    @Test
    public void aVolumeKeyTurnsNoPageWhileVolumePagingIsOff() throws Exception {
        ReadActivity activity = openLocalBook().get();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第一章 启程", activity.pageLoader.mCurPage.title);
    }

    /**
     * The server's in-read popup asks for a red envelope after a minute of reading; once
     * the reader's read timer has counted that minute, the next page turn (page mode) brings it.
     */
    @Test
    public void aMinuteOfPageModeReadingBringsTheRedEnvelopeOnThePageTurn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BookTimeSaveUtils.getInstance().checkDay(); // as MainActivity does at start: today's counters
        RecommendDialogHelper.getInstance().fetchConfig(app);
        waitFor(() -> RecommendDialogHelper.getInstance().findDataByPage(app, "in_read") != null);
        ActivityController<ReadActivity> reading = openLocalBook();
        ReadActivity activity = reading.get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedEnvelopeGuideDialog);

        activity.lookTimeUtils.goldTimecount = 60; // the read timer's count after a minute on the page
        waitFor(() -> RecommendDialogHelper.getInstance().getInReadMinutes(app) >= 1);
        assertTrue(activity.pageLoader.skipNextChapter());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedEnvelopeGuideDialog && ShadowDialog.getLatestDialog().isShowing());
        reading.pause().stop().destroy(); // ends the read timer
    }

    /** Two quick taps on the envelope's open button open it once: the caller hears of no close while the result shows. */
    @Test
    public void aSecondTapWhileTheEnvelopeTurnsOpensItOnce() throws Exception {
        ApiTest.startApp(RuntimeEnvironment.getApplication()); // a guest, who may open it
        ReadActivity activity = openLocalBook().get();
        RedEnvelopeGuideDialog envelope = new RedEnvelopeGuideDialog(activity, new RedEnvelopesApi.Data(), new RedEnvelopesConfig("1", "1", "1", ""));
        AtomicInteger closes = new AtomicInteger();
        envelope.setDismissListener(d -> closes.incrementAndGet());
        envelope.show();
        View open = envelope.findViewById(com.renlemex.dialog.R.id.red_envelopes_get_btn1);
        open.performClick();
        open.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedEnvelopeShowDialog);
        Thread.sleep(500); // the answer to a second request would be in by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, closes.get());
    }

    /** Closed with its close button while it turns: the turning stops and the caller hears of it once, on the main thread. */
    @Test
    public void closingTheTurningEnvelopeStopsItAndTellsTheCallerOnce() throws Exception {
        List<Thread> closes = new ArrayList<>();
        RedEnvelopeGuideDialog envelope = openTurningEnvelope(closes);
        envelope.findViewById(com.renlemex.dialog.R.id.red_envelopes_show_close_iv3).performClick();
        View open = envelope.findViewById(com.renlemex.dialog.R.id.red_envelopes_get_btn1);
        frames(10); // the turn under way ends
        float turned = open.getRotationY();
        Thread.sleep(2500); // past the wait before the request
        frames(2);
        assertEquals(turned, open.getRotationY(), 0f);
        assertEquals(List.of(Looper.getMainLooper().getThread()), closes);
    }

    /** Closed with back while it turns: the caller hears of it on the main thread. */
    @Test
    public void backOnTheTurningEnvelopeTellsTheCallerOnTheMainThread() throws Exception {
        List<Thread> closes = new ArrayList<>();
        openTurningEnvelope(closes).onBackPressed();
        frames(10);
        Thread.sleep(2500); // past the wait before the request
        frames(2);
        assertEquals(List.of(Looper.getMainLooper().getThread()), closes);
    }

    private static RedEnvelopeGuideDialog openTurningEnvelope(List<Thread> closes) {
        ShadowChoreographer.setPaused(true); // frames wait for the clock, so an endless turn cannot hold the looper
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedEnvelopeGuideDialog envelope = new RedEnvelopeGuideDialog(activity, new RedEnvelopesApi.Data(), new RedEnvelopesConfig("1", "1", "1", ""));
        envelope.setDismissListener(d -> closes.add(Thread.currentThread()));
        envelope.show();
        envelope.findViewById(com.renlemex.dialog.R.id.red_envelopes_get_btn1).performClick();
        return envelope;
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Font size and night style set through the reader's menu, a chapter picked in the catalogue: all back on the next open; the scroll mode shows that chapter. */
    @Test
    public void settingsAndCatalogueChoiceHoldOnTheNextOpen() throws Exception {
        ActivityController<ReadActivity> reading = openLocalBook();
        ReadActivity activity = reading.get();
        activity.readButtomView.mTvSetting.performClick();
        ReadSettingDialog settings = (ReadSettingDialog) ShadowDialog.getLatestDialog();
        int size = Integer.parseInt(settings.mTvFont.getText().toString()) + 2;
        settings.mTvFontPlus.performClick();
        settings.dismiss();
        activity.readButtomView.mTvNightMode.performClick();
        activity.readButtomView.mTvCategory.performClick();
        RecyclerView catalogue = activity.readCataView.mLvCategory;
        catalogue.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        catalogue.layout(0, 0, 1080, 1920);
        catalogue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_tv_chapter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二章 归来", activity.pageLoader.mCurPage.title);
        String bookId = activity.pageLoader.getCollBook().get_id();
        reading.pause().stop().destroy();

        ReadActivity again = open(BookRepository.getInstance().getCollBook(bookId)).get();
        PageLoader reopened = again.pageLoader;
        assertEquals("第二章 归来", reopened.mCurPage.title);
        assertEquals(size, (int) reopened.mTextPaint.getTextSize());
        assertEquals("靓黑", reopened.getPageStyle2().getName());

        again.readButtomView.mTvSetting.performClick(); // the scroll mode shows the same chapter
        ReadSettingDialog settingsAgain = (ReadSettingDialog) ShadowDialog.getLatestDialog();
        settingsAgain.mRbScroll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.scrollMode && String.join("", again.scrollFragment.pages.get(0).lines).contains("灯塔亮了"));
        settingsAgain.mRbSimulation.performClick(); // back to page mode
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.scrollMode);
    }

    /** A background picked in the settings comes back when night mode is switched off again. */
    @Test
    public void nightModeSwitchedOffGoesBackToThePickedBackground() throws Exception {
        ReadActivity activity = openLocalBook().get();
        activity.readButtomView.mTvSetting.performClick();
        ReadSettingDialog settings = (ReadSettingDialog) ShadowDialog.getLatestDialog();
        settings.mRvBg.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        settings.mRvBg.layout(0, 0, 1080, 200);
        settings.mRvBg.findViewHolderForAdapterPosition(2).itemView.performClick();
        settings.dismiss();
        assertEquals("羊皮纸", activity.pageLoader.getPageStyle2().getName());
        activity.readButtomView.mTvNightMode.performClick();
        assertEquals("靓黑", activity.pageLoader.getPageStyle2().getName());
        activity.readButtomView.mTvNightMode.performClick();
        assertEquals("羊皮纸", activity.pageLoader.getPageStyle2().getName());
    }

    private static ActivityController<ReadActivity> openLocalBook() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "灯塔.txt");
        Files.write(txt.toPath(), "第一章 启程\n船在雾里。\n第二章 归来\n灯塔亮了。\n".getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        book.setRead_chapter(0);
        return open(book);
    }

    static ActivityController<ReadActivity> open(CollBookBean book) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra(ReadActivity.STATE_COLL_BOOK, book)
                .putExtra("configbean", new BookConfig.Builder().setBookId(book.get_id()).build());
        ActivityController<ReadActivity> reading = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        reading.get().mPvPage.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return reading;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
