package com.pelsavo.novel.ui.classify.activity;

import static com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.renlemex.AccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A category opened from the categories tab lists the server's books of that tag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the type selector above the list leaves it room
public class StoreClassifyTest {
    @Rule
    public AccountServer server = new AccountServer();

    /** A pull up on the list asks for the next page; past the last book the list ends with its end row and comes back to rest. */
    @Test
    public void categoryPageListsTheBooksOfItsTagAndPagesOnAPullUp() {
        ClassifyActivity page = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent().putExtra("chanenll", "1").putExtra("tag", "fantasy")).setup().get();
        AccountServer.await(() -> !page.bookList.isEmpty());
        int books = page.bookList.size();
        for (BookItemBean book : page.bookList) {
            assertTrue(book.getName(), book.getTag().contains("fantasy"));
        }
        assertFalse(page.isFinishing());

        drag(page.getWindow().getDecorView(), page.recyclerView, -300);
        AccountServer.await(() -> page.bookList.size() == books + 1);
        assertEquals(2, page.bookList.get(books).getNodatatype());
        // the load finished, the list is back in its place (no blank band of the load's footer left below it)
        AccountServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.recyclerView.getTranslationY() == 0;
        });
    }
}
