package com.pelsavo.novel.ui.shelf.fragment;

import static com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.ui.shelf.activity.BookHistoryActivity;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.renlemex.AccountServer;
import com.renlemex.common.ApiTest;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two books added to the shelf from their details and read a little: the shelf tab lists each once,
 * the shelf's reading history lists both (latest read first) and deletes only the ticked book. A
 * shelf from the server opens its books where they were read. A pull up on the shelf loads and comes to rest.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreShelfTabTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void shelfTabListsEachAddedBookOnce() {
        ShelfFragment shelf = addAndReadBooksThenOpenTheShelf("101", "102");
        List<String> ids = new ArrayList<>();
        for (ShelBookBean b : shelf.shelfBooks) {
            if (b.getId() != null) {
                ids.add(b.getId());
            }
        }
        assertEquals(Arrays.asList("102", "101"), ids);
        // A book's tile is a third of the screen less the margins: 64 of MainActivity's measured unit
        RecyclerView list = shelf.rootView.findViewById(R.id.shelf_buttom_recycleview);
        int width = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hot_ilay).getLayoutParams().width;
        int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        assertTrue(width + " of " + screen, width > 0 && 3 * width <= screen);
    }

    @Test
    public void historyListsTheReadBooksAndDeletesOnlyTheTickedOne() {
        ShelfFragment shelf = addAndReadBooksThenOpenTheShelf("101", "102");
        shelf.getView().findViewById(R.id.shelf_time_iv).performClick();
        BookHistoryActivity page = Robolectric.buildActivity(BookHistoryActivity.class,
                shadowOf(shelf.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.nodatLay.getVisibility());
        assertEquals(Arrays.asList("Salt and Circuit", "The Lantern Keeper"), names(page.books));

        page.findViewById(R.id.bookhistory_manager_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.bookhistory_recycleview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.shelf_history_item_check_iv).performClick(); // the latest read
        assertEquals("删除(1)", page.delTv.getText().toString());
        page.removeSelectedBooks(); // the confirm dialog's delete button
        assertEquals(Arrays.asList("The Lantern Keeper"), names(page.books));
    }

    /**
     * The same account on a new install (the device holds none of the book's records): the shelf
     * from the server opens the book at the chapter read last, the first one (the server answers
     * chapters counted from 0, as the app sends them).
     */
    @Test
    public void aBookReadOnAnotherInstallOpensFromTheShelfAtItsChapter() {
        addAndReadBooksThenOpenTheShelf("101");
        BookRepository.getInstance().deleteCollBook(BookRepository.getInstance().getCollBook("101"));
        BookRepository.getInstance().delUserBookBean("101");
        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        AccountServer.await(() -> shelf.shelfBooks.stream().anyMatch(b -> "101".equals(b.getId())));
        shelf.recyclerView.measure(0, 0);
        shelf.recyclerView.layout(0, 0, 1080, 1920);
        shelf.recyclerView.getChildAt(0).findViewById(R.id.hot_ilay).performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(shelf.getActivity()).getNextStartedActivity()).setup().get();
        reader.mPvPage.layout(0, 0, 1080, 1920);
        AccountServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return reader.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH;
        });
        assertEquals("The Drowned Steps", reader.pageLoader.mCurPage.title);
    }

    /**
     * Continue reading: the first shelf that a guest's start loads (as after a reinstall, the server
     * keeping the guest's shelf) opens its book in the reader and says where the reading was.
     */
    @Test
    public void theFirstShelfOfAGuestOpensItsBookInTheReader() {
        ApiTest.freshInstall();
        ApiTest.startApp(RuntimeEnvironment.getApplication());
        int[] added = new int[1];
        SystemHttpUtils.addBookShelf(RuntimeEnvironment.getApplication(), "101", "1", r -> { if (r == 1) added[0] = r; });
        AccountServer.await(() -> added[0] == 1);
        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        AccountServer.await(() -> shelf.shelfBooks.stream().anyMatch(b -> "101".equals(b.getId()))); // the server's shelf is in
        Intent read;
        do {
            read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (read != null && !ReadActivity.class.getName().equals(read.getComponent().getClassName()));
        assertNotNull("no reader opened", read);
        assertEquals("101", ((CollBookBean) read.getParcelableExtra(ReadActivity.STATE_COLL_BOOK)).get_id());
        assertEquals("你上次已读到第1章", ShadowToast.getTextOfLatestToast());
    }

    /** A pull up at the shelf list's end asks for the next page of hot books; the load then finishes, the list is back in place and a pull down refreshes the shelf. */
    @Test
    public void aPullUpOnTheShelfLoadsTheNextPageAndThenComesToRest() {
        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        AccountServer.await(() -> !shelf.hotBooks.isEmpty());
        for (int i = 0; i < 20 && shelf.pageIndex == 1; i++) { // to the list's end and past it
            drag(shelf.rootView, shelf.recyclerView, -600);
        }
        assertEquals(2, shelf.pageIndex);
        AccountServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the load's answer, then its finish
            return shelf.smartRefreshLayout.getState() == RefreshState.None && shelf.recyclerView.getTranslationY() == 0;
        });
        shelf.recyclerView.scrollToPosition(0);
        drag(shelf.rootView, shelf.recyclerView, 800);
        AccountServer.await(() -> shelf.pageIndex == 1);
    }

    /** A shelf book that has more chapters on the server than on the device: a pull on the shelf shows how many are new. */
    @Test
    public void aPullOnTheShelfShowsHowManyChaptersAreNew() {
        server.signIn("13800000064");
        int[] added = new int[1];
        SystemHttpUtils.addBookShelf(RuntimeEnvironment.getApplication(), "101", "1", r -> { if (r == 1) added[0] = r; });
        AccountServer.await(() -> added[0] == 1);
        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        // the first load's answers are all in: one that comes while the pull springs back ends the pull
        AccountServer.await(() -> BookRepository.getInstance().getCollBook("101") != null && !shelf.hotBooks.isEmpty());
        CollBookBean local = BookRepository.getInstance().getCollBook("101");
        int onServer = Integer.parseInt(local.getChapter_count());
        local.setChapter_count("1"); // the device has the book as it was when it had one chapter
        BookRepository.getInstance().updateCollBook(local);

        drag(shelf.rootView, shelf.rootView.findViewById(R.id.shelf_buttom_recycleview), 800);
        AccountServer.await(() -> shelf.shelfBooks.stream().anyMatch(b -> "101".equals(b.getId()) && b.getMsgcount() == onServer - 1));
    }

    /** As a reader does: each book's details, "加入书架", read its first page, back to the main screen; then the shelf tab. */
    private ShelfFragment addAndReadBooksThenOpenTheShelf(String... bookIds) {
        server.signIn("13800000061");
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = start.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (String id : bookIds) {
            BookDetailsActivity.startA(main, id, new BookConfig.Builder().setBookId(id).build()); // as the store's book items do
            start.pause().stop();
            BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            AccountServer.await(() -> details.collBook != null);
            details.addbookTv.performClick();
            AccountServer.await(() -> BookShelfSaveUtils.isAddShelf(id));
            details.zuohuaLay.performClick();
            ActivityController<ReadActivity> reading = Robolectric.buildActivity(ReadActivity.class, shadowOf(details).getNextStartedActivity()).setup();
            reading.get().mPvPage.layout(0, 0, 1080, 1920);
            AccountServer.await(() -> { // a chapter fetched again comes 500 ms later: the wait moves the clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return reading.get().pageLoader.getPageStatus() == PageLoader.STATUS_FINISH;
            });
            reading.pause().stop().destroy();
            start.restart().resume();
        }
        ShelfFragment shelf = null;
        for (Fragment f : main.fragments) {
            if (f instanceof ShelfFragment) {
                shelf = (ShelfFragment) f;
            }
        }
        main.vp.setCurrentItem(main.fragments.indexOf(shelf));
        ShelfFragment tab = shelf;
        String last = bookIds[bookIds.length - 1];
        AccountServer.await(() -> tab.shelfBooks.stream().anyMatch(b -> last.equals(b.getId()))); // the server's answer is in
        return tab;
    }

    private static List<String> names(List<CollBookBean> books) {
        List<String> names = new ArrayList<>();
        for (CollBookBean b : books) {
            names.add(b.getName());
        }
        return names;
    }
}
