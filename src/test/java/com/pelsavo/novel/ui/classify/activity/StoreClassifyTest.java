package com.pelsavo.novel.ui.classify.activity;

import static com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.ui.classify.fragment.ClassifyChannelFragment;
import com.pelsavo.novel.ui.classify.fragment.ClassifyFragment;
import com.pelsavo.novel.ui.classify.fragment.ClassifyRankItemFragment;
import com.pelsavo.novel.ui.home.fragment.v2.HomeFragmentV2;
import com.pelsavo.novel.ui.home.fragment.v2.StoreHomeTabTest;
import com.renlemex.AccountServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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

    /** The store tab's categories page: a tap on a ranking in its type list shows that ranking's books; a pull up asks for its next page, whose empty answer ends the list, the load finishes and a pull down refreshes the ranking. */
    @Test
    public void categoryRankingOpensFromTheTypeListAndPagesOnAPullUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentV2 home = StoreHomeTabTest.storeTab(main);
        int categories = home.channelTitles.indexOf("Categories");
        home.vp.setCurrentItem(categories, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the page starts 1.5 s late
        ClassifyFragment classify = (ClassifyFragment) home.fragments.get(categories);
        AccountServer.await(() -> !classify.fragments.isEmpty());
        ClassifyChannelFragment channel = (ClassifyChannelFragment) classify.fragments.get(classify.vp.getCurrentItem());
        AccountServer.await(() -> channel.typeList.size() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup decor = StoreHomeTabTest.dismissGuide(main);
        tap(decor, channel.mClassifyTypeRv.findViewHolderForAdapterPosition(1).itemView); // the first ranking in the type list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ClassifyRankItemFragment rank = (ClassifyRankItemFragment) channel.fragmentCache.get("1");
        AccountServer.await(() -> !rank.books.isEmpty());
        assertTrue(rank.isVisible());

        drag(decor, rank.recyclerView, -300);
        AccountServer.await(() -> rank.noDataAdapter.getItemCount() == 1); // the empty page 2 ends the ranking
        AccountServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the load's answer, then its finish
            return rank.refreshLayout.getState() == RefreshState.None;
        });
        drag(decor, rank.recyclerView, 600); // a pull down from the list's top
        AccountServer.await(() -> rank.pageNum == 1 && rank.noDataAdapter.getItemCount() == 0);
    }

    /** A finger's tap on the middle of the view, given to the screen that holds or draws it. */
    public static void tap(View screen, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        screen.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
