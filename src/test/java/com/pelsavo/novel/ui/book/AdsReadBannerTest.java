package com.pelsavo.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.read.ReadBannerDeafaultView;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.ad.sm.view.SmBannerItemView;
import com.renlemex.common.QqjApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdsTestBase;
import d.k.b.callback.StatusCallback;
import sdk.base.ad.listener.InitListener;

/** With the server's reader-banner switch on, the reader's bottom banner place asks and shows the house banner; when none comes it keeps its plain bar. */
@RunWith(RobolectricTestRunner.class)
public class AdsReadBannerTest extends AdsTestBase {

    @Test
    public void readerBannerShowsTheHouseBannerAndKeepsItsBarWhenNoneComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.setReadBannerAd(true);
        final List<String> events = new ArrayList<>();
        QqjApiHelper.getInstance().initApp(app, new StatusCallback() {
            public void onSuccess() { events.add("start"); }
            public void onError(String msg) { events.add("start " + msg); }
        });
        AdManager.instance = null;
        QqjAdSdk.init("key", new HashMap<String, String>(), app, new InitListener() {
            public void onSuccess() { events.add("ads"); }
            public void onFail(int code, String msg) { events.add("ads " + code); }
        });
        waitFor(() -> events.size() == 2);
        assertTrue(events.contains("start") && events.contains("ads"));

        File txt = new File(app.getFilesDir(), "雾港.txt");
        Files.write(txt.toPath(), "第一章 雾港\n灯还亮着。\n".getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        Intent intent = new Intent(app, ReadActivity.class)
                .putExtra(ReadActivity.STATE_COLL_BOOK, book)
                .putExtra("configbean", new BookConfig.Builder().setBookId(book.get_id()).build());
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        activity.lookTimeUtils.destroyRead(); // the reading timer's banner refreshes are run by hand below, not on real time
        assertTrue(activity.bannerLay.getChildAt(0) instanceof ReadBannerDeafaultView);

        // what the reading timer's banner refresh runs
        activity.loadBannerAd();
        waitFor(() -> activity.bannerLay.getChildAt(0) instanceof SmBannerItemView);
        // the shown banner is reported and the server's answer rotates the position to its next house ad
        waitFor(() -> "h2".equals(AdManager.getInstance().curPositions.get("15").optString("code_id")));

        // a code id the server has no ad for, and no platform for the second one: the place keeps its plain bar
        AdManager.getInstance().setCurrent("15", "sm", "h99", 4);
        activity.refreshBanner();
        activity.loadBannerAd();
        // the failed position's code id is rotated back to its first house ad once the error has run through
        waitFor(() -> "h4".equals(AdManager.getInstance().curPositions.get("15").optString("code_id")));
        assertEquals(1, activity.bannerLay.getChildCount());
        assertTrue(activity.bannerLay.getChildAt(0) instanceof ReadBannerDeafaultView);
    }
}
