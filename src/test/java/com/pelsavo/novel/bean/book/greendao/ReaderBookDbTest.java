/*
 * Writes a book, its chapters and one unlock through a first greenDAO session, then opens a second
 * session on the same named database and reads them back. The reading-place fields of the book
 * must come back unchanged. getBookChapters must return only the chapters whose last constructor
 * argument is the book's id. Only the unlocked chapter may have a LockChapterBean.
 */
package com.pelsavo.novel.bean.book.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.LockChapterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The reader's book database: a book's reading place and catalogue, and unlocked chapters, outlive the session. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookDbTest {

    @Test
    public void readingPlaceCatalogueAndUnlocksAreRestoredInANewSession() {
        // Both sessions name the same database, so the second session can only pass by reading
        // what the first one wrote.
        DaoSession first = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "reader-test-db");
        CollBookBean book = new CollBookBean();
        book.set_id("b1");
        book.setName("Book One");
        book.setRead_chapter(3);
        book.setPageposi(5);
        book.setRead_prop("12%");
        book.setLastRead(1234L);
        book.setIsLocal(true);
        first.getCollBookBeanDao().insertOrReplace(book);
        // The third chapter belongs to book "x", so a count of two shows that the catalogue is
        // filtered by the book's id.
        first.getBookChapterBeanDao().insertOrReplaceInTx(Arrays.asList(
                new BookChapterBean("b11", "Chapter 1", "1", 10L, "/c/1", 0, "b1"),
                new BookChapterBean("b12", "Chapter 2", "2", 20L, "/c/2", 1, "b1"),
                new BookChapterBean("x11", "Other", "1", 30L, "/x/1", 0, "x")));
        // Only b12 gets an unlock entry; b11 has none, which the null load checks.
        first.getLockChapterBeanDao().insertOrReplace(new LockChapterBean("b12", 1));

        DaoSession second = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "reader-test-db");
        CollBookBean restored = second.getCollBookBeanDao().load("b1");
        assertEquals("Book One", restored.getName());
        assertEquals(3, restored.getRead_chapter());
        assertEquals(5, restored.getPageposi());
        assertEquals("12%", restored.getRead_prop());
        assertEquals(1234L, restored.getLastRead());
        assertEquals(true, restored.getIsLocal());

        List<BookChapterBean> chapters = restored.getBookChapters();
        assertEquals(2, chapters.size());
        // The order of getBookChapters is not asserted, so chapter 2 is picked by its chapter_num
        // from either position.
        BookChapterBean chapter2 = chapters.get(1).getChapter_num().equals("2") ? chapters.get(1) : chapters.get(0);
        assertEquals("Chapter 2", chapter2.getTitle());
        assertEquals(20L, chapter2.getTime());
        assertEquals("/c/2", chapter2.getUrl());
        assertEquals(1, chapter2.getState());

        assertNotNull(second.getLockChapterBeanDao().load("b12"));
        assertNull(second.getLockChapterBeanDao().load("b11"));
    }
}
