/*
 * Writes a UTF-8 .txt book into external storage, opens the scan screen, checks that its local
 * page lists that single file, then imports it by path and waits until the shelf records it.
 */
package com.pelsavo.novel.ui.importbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.renlemex.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** Import: a .txt book found while browsing storage is imported and lands on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class StoreImportBookTest {

    @Test
    public void browsedTxtBookIsImportedOntoTheShelf() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File txt = new File(root, "雾港.txt");
        StringBuilder text = new StringBuilder("第一章 启程\n");
        // Repeats one line after a chapter heading until the text reaches at least 120,000
        // characters.
        while (text.length() < 120_000) {
            text.append("船在雾里，灯塔亮了。\n");
        }
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        ScanBookActivity page = Robolectric.buildActivity(ScanBookActivity.class).setup().get();
        page.vp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.localFragment.getView().findViewById(R.id.recylerview);
        // The storage holds only the file written above, so the local list shows exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(txt.getAbsolutePath());
        page.importBooks(3, paths);
        // Passes once the shelf's local records hold the file's absolute path, the same string
        // handed to importBooks.
        AccountServer.await(() -> BookShelfSaveUtils.isLocalShelf(txt.getAbsolutePath()));
    }
}
