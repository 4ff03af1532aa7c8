package com.pelsavo.novel.ui.shelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.ui.shelf.activity.BookHistoryActivity;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.renlemex.AccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The shelf tab lists the signed-in reader's shelf from the server; reading history deletes the ticked book. */
@RunWith(RobolectricTestRunner.class)
public class StoreShelfTabTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void shelfTabListsTheReadersShelf() {
        server.signIn("13800000061");
        int[] added = new int[1];
        SystemHttpUtils.addBookShelf(RuntimeEnvironment.getApplication(), "101", "1", t -> { if (t == 1) added[0] = t; });
        AccountServer.await(() -> added[0] == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShelfFragment shelf = null;
        for (Fragment f : main.fragments) {
            if (f instanceof ShelfFragment) {
                shelf = (ShelfFragment) f;
            }
        }
        main.vp.setCurrentItem(main.fragments.indexOf(shelf));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShelfFragment tab = shelf;
        AccountServer.await(() -> !tab.shelfBooks.isEmpty());
        assertEquals("The Lantern Keeper", tab.shelfBooks.get(0).getName());
    }

    @Test
    public void historyDeletesOnlyTheTickedBook() {
        for (String id : new String[]{"101", "102"}) {
            CollBookBean book = new CollBookBean();
            book.set_id(id);
            book.setName("book " + id);
            book.setOpenread(2);
            book.setLastRead(Long.parseLong(id));
            BookRepository.getInstance().updateCollBook(book);
        }
        BookHistoryActivity page = Robolectric.buildActivity(BookHistoryActivity.class).setup().get();
        page.findViewById(R.id.bookhistory_manager_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.bookhistory_recycleview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.shelf_history_item_check_iv).performClick(); // "book 102" (latest read)
        assertEquals("删除(1)", page.delTv.getText().toString());
        page.removeSelectedBooks(); // the confirm dialog's delete button
        assertEquals(1, page.books.size());
        assertEquals("book 101", page.books.get(0).getName());
    }
}
