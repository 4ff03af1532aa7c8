/*
 * Imports a small UTF-8 text book through TxtBookUtils, the same way a scanned local file is
 * imported, then checks the results through the repository and file helpers. It checks the shelf
 * record found under the path's CRC32, the catalogue flag, and the decrypted-free text file
 * BookManager keeps for one chapter. A missing path must make the import report false.
 */
package com.pelsavo.novel.pagereader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Importing a local TXT book (as the scan screen does): chapters split at their headings, the book on the shelf, each chapter's text where the reader reads local chapters. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTxtImportTest {

    @Test
    public void txtBookIsSplitIntoChaptersAndPutOnTheShelf() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "雾港.txt");
        // A heading-free first line comes before two headings, so the catalogue holds 3 chapters:
        // the lead-in, 第一章 and 第二章. That is the "3" asserted below.
        Files.write(txt.toPath(), "序言一行\n第一章 启程\n船在雾里。\n第二章 归来\n灯塔亮了。\n".getBytes(StandardCharsets.UTF_8));

        assertTrue(TxtBookUtils.getInstance().getChapterReader(3, txt.getAbsolutePath()));

        // The book id is the CRC32 of the file's absolute path, so the same file always maps to
        // the same shelf record.
        String bookId = MyMd5Utils.crc32(txt.getAbsolutePath());
        CollBookBean book = BookRepository.getInstance().getCollBook(bookId);
        assertEquals("雾港", book.getName());
        assertEquals(2, book.getBookType());
        assertEquals("3", book.getChapter_count());
        assertEquals(1, BookRepository.getInstance().getUserBookBean(bookId).getShelfstate());
        assertTrue(BookShelfSaveUtils.isHasCatalog(bookId));
        // Each chapter file is found by book id and heading title. It holds only the lines after
        // the heading, up to the next heading or the end, without the heading line itself.
        String chapter2 = new String(Files.readAllBytes(BookManager.getTXTFile(bookId, "第二章 归来").toPath()), StandardCharsets.UTF_8);
        assertEquals("灯塔亮了。\n", chapter2);
        // The path is the same with ".gone" appended, so no such file exists. The import must fail
        // with false rather than throw.
        assertFalse(TxtBookUtils.getInstance().getChapterReader(3, txt.getAbsolutePath() + ".gone"));
    }
}
