/*
 * Signs a reader in, takes the welfare fragment from RouteHelper and adds it to a bare
 * AppCompatActivity with commitNow. After three seconds of looper time, it checks the URL the
 * fragment's web view was asked to load. The cast to WelfareFragment also checks that the router
 * hands back that class.
 */
package com.pelsavo.novel.ui.welfare.fargment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renlemex.AccountServer;
import com.renlemex.common.RouteHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The welfare tab MainActivity asks the router for: the app's welfare page, which loads the welfare H5 page with the reader's token. */
@RunWith(RobolectricTestRunner.class)
public class StoreWelfareTabTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void routedWelfareTabLoadsTheWelfarePage() {
        server.signIn("13800000062");
        Fragment tab = RouteHelper.getWelfareFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Three seconds on the main looper give the fragment time to build its URL and pass it to
        // the web view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String url = ((WelfareFragment) tab).webView.loadUrl;
        // The URL is the failure message; a token that is present but empty yields "?token=&" and
        // fails the second half of the check.
        assertTrue(url, url.contains("/pages/welfare/welfareApp?token=") && !url.contains("?token=&"));
    }
}
