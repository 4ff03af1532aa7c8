/*
 * These tests bind the novel SDK's JavaScript handlers to a Robolectric web view and check what
 * reaches the page. One test checks that a host notification is written to the page as a
 * javascript: URL. The other two call bridge methods through JsHandlerBinder and check that the
 * result code depends on the page's loaded URL. Results are read from the web view's shadow rather
 * than from a running page.
 */
package com.bytedance.novel.channel.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.novel.pangolin.PangolinDocker;
import com.bytedance.novel.pangolin.data.AppInfo;
import com.bytedance.novel.proguard.BusinessService;
import com.bytedance.novel.proguard.JsBridgeHost;
import com.bytedance.novel.proguard.JsCallResult;
import com.bytedance.novel.proguard.JsHandlerBinder;
import com.bytedance.novel.proguard.JsHandlerRegistryKt;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification the host sends reaches the bound page through the bridge's event handler. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The web view acts as its own bridge host under the key "page". onEvent is left empty because
     * the tests read delivered events from the loaded URL instead.
     */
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
        // The event handler is never passed to BusinessService; the notification can reach this
        // page only through the binding made on the next line.
        NovelJsEventHandler handler = new NovelJsEventHandler();
        handler.bindContext(new NovelJsContext(null, page));

        new BusinessService().sendJsNotification("novel.bookshelfChanged", "{\"book_id\":\"7\"}");

        // Robolectric records the last URL given to the web view, so the injected script can be
        // inspected without running it.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:") && url.contains("_handleMessageFromApp"));
        // Both the event name and the data's book_id must appear in the injected message.
        assertTrue(url, url.contains("\"__event_id\":\"novel.bookshelfChanged\"") && url.contains("\"book_id\":\"7\""));
    }

    @Test
    public void novelChannelPageGetsTheAppInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is attached with the second AppInfo argument set to "Novel", which the test
        // reads back as app_name.
        NovelSDK.INSTANCE.attach(new PangolinDocker(new AppInfo("", "Novel", "1.0", 0, "", false, false, "", "", "", "",
                "", "", "", "", "n", 2)), app);
        PageWebView page = pageWithTheNovelBridge("https://reader.example/reader-finished-page.html");

        // The page was loaded from the reader host in pageWithTheNovelBridge before this invoke.
        JsCallResult result = JsHandlerBinder.INSTANCE.invoke(page, "novel.appInfo", new JSONObject());

        // Code 1 is the success result; the data must carry the attached app's name and the
        // "novel_sdk" source.
        assertEquals(1, result.getCode());
        assertEquals("Novel", result.getData().getString("app_name"));
        assertEquals("novel_sdk", result.getData().getString("from"));
    }

    @Test
    public void pageOfAnotherSiteCannotCallAPrivateMethod() throws Exception {
        PageWebView page = pageWithTheNovelBridge("https://www.example.com/page.html");

        JsCallResult result = JsHandlerBinder.INSTANCE.invoke(page, "novel.novelSDKInfo", new JSONObject());

        // The same kind of call from a page on another host returns code 0, so the private method
        // does not run there.
        assertEquals(0, result.getCode());
    }

    /** A web view with the novel bridge bound, as the SDK's pages bind it, showing url. */
    private static PageWebView pageWithTheNovelBridge(String url) {
        // The handler gets its context and is registered before the URL is loaded, so invoke calls
        // on the page meet the address loaded last.
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());
        NovelJsHandler handler = new NovelJsHandler();
        handler.bindContext(new NovelJsContext(null, page));
        JsHandlerRegistryKt.register(handler, page);
        page.loadUrl(url);
        return page;
    }
}
