package com.pelsavo.novel.ui.classify.activity;

import static com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.ui.classify.fragment.ClassifyChannelFragment;
import com.pelsavo.novel.ui.classify.fragment.ClassifyFragment;
import com.pelsavo.novel.ui.classify.fragment.ClassifyRankItemFragment;
import com.pelsavo.novel.ui.home.fragment.v2.HomeFragmentV2;
import com.renlemex.AccountServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A category opened from the categories tab lists the server's books of that tag; the tab's ranking lists refresh on a pull. */
@RunWith(RobolectricTestRunner.class)
public class StoreClassifyTest {
    @Rule
    public AccountServer server = new AccountServer();

    /** A pull up on the list asks for the next page; past the last book the list ends with its end row. */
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
    }

    @Test
    public void rankingListOfTheCategoriesTabRefreshesOnAPull() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        HomeFragmentV2 home = (HomeFragmentV2) main.fragments.get(0);
        AccountServer.await(() -> !home.fragments.isEmpty());
        ClassifyFragment tab = null;
        for (Fragment f : home.fragments) {
            if (f instanceof ClassifyFragment) {
                tab = (ClassifyFragment) f;
            }
        }
        home.vp.setCurrentItem(home.fragments.indexOf(tab));
        ClassifyFragment categories = tab;
        AccountServer.await(() -> !categories.fragments.isEmpty());
        ClassifyChannelFragment channel = (ClassifyChannelFragment) categories.fragments.get(0);
        AccountServer.await(() -> channel.typeList.size() > 1);
        channel.mClassifyTypeRv.scrollToPosition(1);
        channel.mClassifyTypeRv.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        channel.mClassifyTypeRv.layout(0, 0, 200, 1920);
        channel.mClassifyTypeRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.classify_type_layout).performClick(); // the first ranking
        shadowOf(Looper.getMainLooper()).idle();
        ClassifyRankItemFragment ranking = (ClassifyRankItemFragment) channel.fragmentCache.get("1");
        AccountServer.await(() -> !ranking.books.isEmpty());

        drag(ranking.rootView, ranking.recyclerView, -150); // down the list first: its banner keeps the touches that start on it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(ranking.rootView, ranking.recyclerView, 600);
        assertEquals(RefreshState.RefreshReleased, ranking.refreshLayout.getState());
        AccountServer.await(() -> ranking.refreshLayout.getState() == RefreshState.None && !ranking.books.isEmpty());
    }
}
