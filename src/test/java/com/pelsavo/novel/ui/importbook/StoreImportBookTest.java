package com.pelsavo.novel.ui.importbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.ui.shelf.fragment.ShelfFragment;
import com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.renlemex.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** Import: a .txt book found while browsing storage is imported, lands on the shelf and opens from it in the reader. */
@RunWith(RobolectricTestRunner.class)
public class StoreImportBookTest {

    @Test
    public void browsedTxtBookIsImportedOntoTheShelf() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File txt = new File(root, "雾港.txt");
        StringBuilder text = new StringBuilder("第一章 启程\n");
        while (text.length() < 120_000) {
            text.append("船在雾里，灯塔亮了。\n");
        }
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        ScanBookActivity page = Robolectric.buildActivity(ScanBookActivity.class).setup().get();
        page.vp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.localFragment.getView().findViewById(R.id.recylerview);
        assertEquals(1, list.getAdapter().getItemCount());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(txt.getAbsolutePath());
        page.importBooks(3, paths);
        AccountServer.await(() -> BookShelfSaveUtils.isLocalShelf(txt.getAbsolutePath()));

        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        AccountServer.await(() -> shelf.shelfBooks.stream().anyMatch(b -> "雾港".equals(b.getName())));
        shelf.recyclerView.measure(0, 0);
        shelf.recyclerView.layout(0, 0, 1080, 1920);
        shelf.recyclerView.getChildAt(0).findViewById(R.id.hot_ilay).performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(shelf.getActivity()).getNextStartedActivity()).setup().get();
        reader.mPvPage.layout(0, 0, 1080, 1920);
        AccountServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return reader.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH;
        });
        assertEquals("第一章 启程", reader.pageLoader.mCurPage.title);
    }
}
