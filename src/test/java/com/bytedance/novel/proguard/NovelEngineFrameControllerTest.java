package com.bytedance.novel.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.novel.base.FlowController;
import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.novel.pangolin.data.NovelInfo;
import com.bytedance.novel.view.NovelReaderActivity;
import com.dragon.reader.lib.AdjacentPage;
import com.dragon.reader.lib.BaseReaderClient;
import com.dragon.reader.lib.FrameControllerImpl;
import com.dragon.reader.lib.PageChange;
import com.pelsavo.novel.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.AdsTestBase;

/** The SDK's reader pages through its own frame controller, which hands each page it shows to the reader's flow. */
@RunWith(RobolectricTestRunner.class)
public class NovelEngineFrameControllerTest extends AdsTestBase {
    @Test
    public void readerTurnsPagesThroughTheSdkFrameController() throws Exception {
        MyApplication app = new MyApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        List<NovelInfo> books = new ArrayList<>();
        NovelSDK.INSTANCE.getRecommendFeedNovel(1, infos -> {
            books.addAll(infos);
            return null;
        });
        waitFor(() -> !books.isEmpty());
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        NovelSDK.INSTANCE.openNovelReader(context, books.get(0));
        Intent started = shadowOf(context).getNextStartedActivity();
        ActivityController<NovelReaderActivity> controller = Robolectric.buildActivity(NovelReaderActivity.class, started).setup();
        NovelReaderActivity reader = controller.get();
        waitFor(() -> reader.readerView.getReaderOpenMonitor().getOpenState() >= 2);

        BaseReaderClient client = reader.readerView.getReaderClient();
        FrameControllerImpl frames = client.getFrameController();
        assertTrue(frames instanceof AudioMonitorNovelFrameController);
        FlowController flow = client.getService(FlowController.class);
        AdjacentPage first = frames.getCurrentFrame();
        assertSame(first, flow.getCurrentData());
        assertEquals(PageChange.Type.TYPE_CHAPTER_CHANGE, flow.getChangeType());

        // The next page (here the next chapter's first) reaches the flow too; only page turns inside a chapter are marked.
        waitFor(() -> client.getIndexProvider().getChapterCount() > 1);
        assertTrue(frames.next());
        AdjacentPage next = frames.getCurrentFrame();
        assertNotSame(first, next);
        assertSame(next, flow.getCurrentData());
        assertFalse(next.getText().isEmpty());
        assertNull(next.getExtra("reader_lib_source"));
        controller.pause().stop().destroy();
    }
}
