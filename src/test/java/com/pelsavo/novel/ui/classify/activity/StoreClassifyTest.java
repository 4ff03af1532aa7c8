package com.pelsavo.novel.ui.classify.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.renlemex.AccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category opened from the categories tab lists the server's books of that tag. */
@RunWith(RobolectricTestRunner.class)
public class StoreClassifyTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void categoryPageListsTheBooksOfItsTag() {
        ClassifyActivity page = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent().putExtra("chanenll", "1").putExtra("tag", "fantasy")).setup().get();
        AccountServer.await(() -> !page.bookList.isEmpty());
        for (BookItemBean book : page.bookList) {
            assertTrue(book.getName(), book.getTag().contains("fantasy"));
        }
        assertFalse(page.isFinishing());
    }
}
