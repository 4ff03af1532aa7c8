package com.bytedance.novel.channel.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.bytedance.novel.proguard.BusinessService;
import com.bytedance.novel.proguard.JsBridgeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 4: a notification the host sends reaches the bound page through the bridge's event handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VendorNovelBridgeTest {

    static class PageWebView extends WebView implements JsBridgeHost {
        PageWebView(Context context) {
            super(context);
        }

        @Override
        public String getKey() {
            return "page";
        }

        @Override
        public WebView getWebView() {
            return this;
        }

        @Override
        public void onEvent(String eventName, String data) {
        }
    }

    @Test
    public void hostNotificationIsSentToThePage() {
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        NovelJsEventHandler handler = new NovelJsEventHandler();
        handler.bindContext(new NovelJsContext(null, page));

        new BusinessService().sendJsNotification("novel.bookshelfChanged", "{\"book_id\":\"7\"}");

        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:") && url.contains("_handleMessageFromApp"));
        assertTrue(url, url.contains("\"__event_id\":\"novel.bookshelfChanged\"") && url.contains("\"book_id\":\"7\""));
    }
}
