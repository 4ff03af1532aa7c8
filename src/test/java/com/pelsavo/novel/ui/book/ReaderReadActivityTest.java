package com.pelsavo.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 2: a local TXT book opens in ReadActivity (as the shelf opens it) at its saved chapter, laid out into pages; the next chapter follows. */
@RunWith(RobolectricTestRunner.class)
public class ReaderReadActivityTest {

    @Test
    public void localBookOpensAtItsSavedChapterAndTurnsToTheNext() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "灯塔.txt");
        Files.write(txt.toPath(), "第一章 启程\n船在雾里。\n第二章 归来\n灯塔亮了。\n".getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().getChapterReader(1, txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(MyMd5Utils.crc32(txt.getAbsolutePath()));
        book.setRead_chapter(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra(ReadActivity.STATE_COLL_BOOK, book)
                .putExtra("configbean", new BookConfig.Builder().setBookId(book.get_id()).build());
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        activity.mPvPage.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        PageLoader loader = activity.pageLoader;
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertEquals("第一章 启程", loader.mCurPage.title);
        assertTrue(String.join("", loader.mCurPage.lines).contains("船在雾里"));

        assertTrue(loader.skipNextChapter());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二章 归来", loader.mCurPage.title);
    }
}
