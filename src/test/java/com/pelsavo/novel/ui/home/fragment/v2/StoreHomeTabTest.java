package com.pelsavo.novel.ui.home.fragment.v2;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelsavo.novel.MainActivity;
import com.renlemex.AccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The store tab in the main screen: its channels come from the server and the hot channel fills with the server's chosen books. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTabTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void storeTabLoadsChannelsAndTheHotPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        HomeFragmentV2 home = (HomeFragmentV2) main.fragments.get(0);
        AccountServer.await(() -> !home.channelTitles.isEmpty());
        HomeHotFragmentV2 hot = (HomeHotFragmentV2) home.fragments.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AccountServer.await(() -> !hot.selectedBooks.isEmpty());
        assertFalse(hot.selectedBooks.get(0).getName().isEmpty());
    }
}
