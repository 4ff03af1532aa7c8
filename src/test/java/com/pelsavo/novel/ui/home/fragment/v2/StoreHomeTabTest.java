package com.pelsavo.novel.ui.home.fragment.v2;

import static com.pelsavo.novel.ui.shelf.fragment.StoreShelfEditTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.renlemex.AccountServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The store tab in the main screen: its channels come from the server, the hot and channel pages fill with the server's books and page on a pull up, and a banner opens its book. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTabTest {
    @Rule
    public AccountServer server = new AccountServer();

    /** A channel page (Male) lists its books; a pull up at the list's end asks for page 2, whose empty answer ends the list with its end row, and the page then comes back to rest. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the type selector above the list leaves it room
    public void channelPageAsksForTheNextPageOnAPullUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentV2 home = storeTab(main);
        int male = home.channelTitles.indexOf("Male");
        home.vp.setCurrentItem(male, false); // a smooth scroll ends only in drawing, which Robolectric doesn't do
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = home.fragments.get(male).getView().findViewById(R.id.home_other_lv);
        AccountServer.await(() -> list.getAdapter().getItemCount() > 0);
        int books = list.getAdapter().getItemCount();
        ViewGroup decor = dismissGuide(main);

        drag(decor, list, -300); // to the list's end
        drag(decor, list, -300); // and past it
        AccountServer.await(() -> list.getAdapter().getItemCount() == books + 1);
        assertEquals(2, ((HomeRecommendItemAdapter) list.getAdapter()).items.get(books).getNodatatype());

        // the load done, the page is at rest again: a pull down at the top reloads page 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(decor, list, 600); // to the list's top
        drag(decor, list, 300); // and past it
        AccountServer.await(() -> list.getAdapter().getItemCount() == books);
    }

    /** The hot page fills with the server's chosen books; a pull up past its feed's last book asks for the next page; the load then finishes, and a pull down at the top refreshes the page. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void hotPageAsksForTheNextPageOnAPullUpAndThenRefreshes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHotFragmentV2 hot = hotPage(main);
        assertFalse(hot.selectedBooks.get(0).getName().isEmpty());
        ViewGroup decor = dismissGuide(main);

        for (int i = 0; i < 20 && hot.page == 1; i++) { // to the feed's end and past it
            drag(decor, hot.recyclerView, -600);
        }
        assertTrue(hot.page > 1);

        AccountServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the load's answer, then its finish
            return hot.refreshLayout.getState() == RefreshState.None;
        });
        hot.recyclerView.scrollToPosition(0); // back to the top (the rankings' pager on the way takes a drag started on it)
        drag(decor, hot.recyclerView, 300);
        AccountServer.await(() -> hot.page == 1);
    }

    /** A tap on the hot page's banner opens the details of the book it shows. */
    @Test
    public void hotPageBannerOpensItsBook() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHotFragmentV2 hot = hotPage(main);
        AccountServer.await(() -> hot.homeBanner != null && !hot.homeBanner.homeBannerBeans.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView pages = (RecyclerView) ((ViewGroup) hot.homeBanner.banner).getChildAt(0);
        View page = pages.getChildAt(0); // the banner's page on screen
        page.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(hot.homeBanner.homeBannerBeans.get(pages.getChildAdapterPosition(page)).getMip_link(), opened.getStringExtra("bookid"));
    }

    /** The store tab of the main screen as the app opens it, once its channels have come from the server. */
    public static HomeFragmentV2 storeTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        HomeFragmentV2 home = (HomeFragmentV2) main.fragments.get(0);
        AccountServer.await(() -> !home.channelTitles.isEmpty());
        return home;
    }

    /** The store tab's hot page, once the server's chosen books have come. */
    private static HomeHotFragmentV2 hotPage(MainActivity main) {
        HomeHotFragmentV2 hot = (HomeHotFragmentV2) storeTab(main).fragments.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AccountServer.await(() -> !hot.selectedBooks.isEmpty());
        return hot;
    }

    /** Taps away the tab bar's first-visit guide, which covers the screen and takes every touch until tapped; returns the screen. */
    public static ViewGroup dismissGuide(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0).performClick();
        return decor;
    }
}
