/*
 * Opens the privacy agreement page the way the app does. invoke starts an intent from a plain
 * activity, and that captured intent builds a real NewWebViewActivity. The page title and the URL
 * the web view loaded are then checked against the stub server's address.
 */
package com.renlemex.common.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.common.ApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement pages as the agreement dialog opens them: the links come from the server's app/load. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void privacyPageOpensTheServersLinkUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // invoke only starts the intent. The page is built from the exact started intent, so it
        // sees the same extras.
        NewWebViewActivity.invoke(caller, 2);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();

        assertEquals("隐私政策", page.titleView.getTitle());
        // The link is read from the stub server's app/load answer, so it sits under that server's
        // URL.
        assertEquals(TestMyApp.server().url() + "/res.service.example/html/yszc.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
