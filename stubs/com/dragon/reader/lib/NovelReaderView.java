/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list (the book info's item list, from the app's data source)
 * and the current chapter's text that the app's own data provider hands it; pages are that text
 * split simply; the view shows the current page's text in one plain text view.
 */
package com.dragon.reader.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;

import com.bytedance.novel.data.item.NovelInfo;
import com.bytedance.novel.data.source.NovelDataSource;
import com.bytedance.novel.data.source.NovelRequest;
import com.bytedance.novel.data.source.RequestType;
import com.bytedance.novel.proguard.AudioMonitorNovelFrameController;
import com.bytedance.novel.proguard.DialogManager;
import com.bytedance.novel.proguard.FramePager;
import com.bytedance.novel.proguard.KeyValueStore;
import com.bytedance.novel.proguard.LaunchTimer;
import com.bytedance.novel.proguard.NovelBaseLayout;
import com.bytedance.novel.proguard.ReaderClient;
import com.bytedance.novel.proguard.ReaderCustomView;
import com.bytedance.novel.proguard.ReaderDataProvider;

/** The view the reader shows its pages in. */
public class NovelReaderView extends FrameLayout {

    /** Posted to the client's event center when the view's look changes (theme, layout). */
    public static class ReaderViewEvent {
    }

    /** A feature switch of the reader. */
    public static class Switch {
        private final boolean enabled;

        Switch(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Keeping the cover page alive in the frame: this stand-in has no cover frame. */
    public static final Switch coverAliveEnable = new Switch(false);

    /** How far opening the book got: 0 not started, 1 loading, 2 open, 3 failed. */
    public static class OpenMonitor {
        volatile int state;

        public int getOpenState() {
            return state;
        }
    }

    private final FramePager pager = new FramePager();
    private final OpenMonitor openMonitor = new OpenMonitor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView pageText;
    private LifecycleOwner lifecycleOwner;
    private ReaderClient client;
    private String chapterId;
    private FrameLayout customContainer;
    private boolean loading;
    private final LaunchTimer launchTimer = new LaunchTimer();

    public NovelReaderView(Context context) {
        super(context);
    }

    public NovelReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in shows no reader menu of its own. */
    public boolean isMenuShowing() {
        return false;
    }

    /** This stand-in shows no reader dialog of its own. */
    public boolean isDialogShowing() {
        return false;
    }

    /** Lays the current page out again after its data changed. */
    public void onRefresh() {
        if (pageText != null && client != null) {
            AdjacentPage page = client.getFrameController().getCurrentFrame();
            pageText.setText(page == null ? "" : page.getText());
        }
        requestLayout();
        invalidate();
    }

    public void setPopWindowContainer(FrameLayout container) {
    }

    public void setCustomReaderView(FrameLayout container) {
        customContainer = container;
    }

    /** Marks the view as waiting for something (an ad) before it goes on; this stand-in shows no spinner. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The app's reader overlay view in the custom container, if it put one there. */
    public ReaderCustomView getReaderCustomView() {
        if (customContainer != null) {
            for (int i = 0; i < customContainer.getChildCount(); i++) {
                if (customContainer.getChildAt(i) instanceof ReaderCustomView) {
                    return (ReaderCustomView) customContainer.getChildAt(i);
                }
            }
        }
        return null;
    }

    public void bindLifecycle(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /** Builds the reader client for the book and loads the chapter. */
    public void initReader(String novelId, String chapterId, String url, KeyValueStore store) {
        ReaderDataProvider provider = new ReaderDataProvider(url, getContext());
        client = new ReaderClient(new BaseReaderClient.Builder(getContext()).dataProvider(provider)
                .frameController(new AudioMonitorNovelFrameController(launchTimer)), lifecycleOwner, new DialogManager());
        provider.setConfig(client.getConfig());
        client.open(url, novelId, getContext());
        client.setReaderView(this);
        client.getBookInfoProvider().setBookData(new BookData(novelId));
        pageText = new TextView(getContext());
        // The page slots come from the frame controller; the current one (the middle) shows the page.
        NovelBaseLayout[] pageViews = client.getFrameController().createPageViews(getContext());
        pageViews[1].addView(pageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pageViews[1], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        launchTimer.markStart();
        this.chapterId = chapterId;
        loadCatalog(novelId);
        load(chapterId);
    }

    /** Asks the app's data source for the book's info; its item list becomes the catalogue. */
    private void loadCatalog(String novelId) {
        final ReaderClient c = client;
        NovelDataSource.INSTANCE.getDataSource(c.getConfig().getDataSourceKey()).request(
                new NovelRequest(novelId, RequestType.NOVEL_INFO, 0, new ArrayList<>(), new HashMap<>()), response -> {
                    launchTimer.markCatalogDone();
                    if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0) instanceof NovelInfo) {
                        IndexProvider index = c.getIndexProvider();
                        index.setIndexList(((NovelInfo) response.getData().get(0)).getChapterList());
                        AdjacentPage page = c.getFrameController().getCurrentFrame();
                        index.setCurrentIndex(index.indexOf(page == null ? chapterId : page.getChapterId()));
                    }
                });
    }

    /** Loads the chapter off the main thread, then shows its current page. */
    private void load(final String id) {
        openMonitor.state = 1;
        final ReaderClient c = client;
        new Thread(() -> {
            boolean ok;
            try {
                c.getTaskDispatcher().dispatch(new LoadRequest(c.getBookInfoProvider().getBookData().getBookId(), id, 0));
                ok = c.getFrameController().getCurrentFrame() != null;
            } catch (RuntimeException e) {
                ok = false;
            }
            final boolean opened = ok;
            mainHandler.post(() -> {
                openMonitor.state = opened ? 2 : 3;
                launchTimer.reportLaunch(opened ? 0 : 1, null);
                onRefresh();
            });
        }).start();
    }

    public BaseReaderClient getReaderClient() {
        return client;
    }

    public void addTipsView(View tips) {
        addView(tips);
    }

    public FramePager getPager() {
        return pager;
    }

    public boolean canExit() {
        return true;
    }

    public boolean isGuideBlocked() {
        return false;
    }

    public boolean isCardShowing() {
        return false;
    }

    /** Loads the current chapter again. */
    public void onRetry() {
        if (client != null) {
            String cid = client.getCurrentChapterId();
            load(cid.isEmpty() ? chapterId : cid);
        }
    }

    public void reload() {
        onRetry();
    }

    public int getMReadChapterCount() {
        return client == null ? 0 : client.getChapterRecorder().getReadCount();
    }

    public OpenMonitor getReaderOpenMonitor() {
        return openMonitor;
    }
}
