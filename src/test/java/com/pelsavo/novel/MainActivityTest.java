package com.pelsavo.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.RequestParams;

/**
 * The main screen as the splash opens it (under the app's own start, which sets up the routes of
 * the mine page): the pages are built after the delayed steps, each bottom tab shows its page, a push message opens
 * the tab it names, and the first back press only warns.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsShowTheirPagesAPushOpensItsTabAndBackWarnsFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("schemeData", "{\"msg_type\":6,\"msg_id\":1}"); // push: bookshelf tab
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MainActivity main = c.get();
        assertEquals(main.fragments.size(), main.vp.getAdapter().getCount());
        assertEquals(2, main.vp.getCurrentItem()); // welfare off: shelf is page 2

        main.tabLayout.lay2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.vp.getCurrentItem());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    public static class Events {
        public final List<String> urls = new ArrayList<>();

        @Subscribe
        public void on(RequestParams params) {
            urls.add(params.url);
        }
    }

    @Test
    public void comingBackToTheMinePageRefreshesItsAd() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MainActivity main = c.get();
        main.tabLayout.lay5.performClick(); // welfare off: mine is page 3
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.vp.getCurrentItem());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            c.pause().resume();
            assertTrue(events.urls.contains("mine_refresh_ad"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
