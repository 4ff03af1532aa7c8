/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.content.Context;

import com.bytedance.novel.proguard.NovelBaseLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the current chapter's pages and the page shown; page turns move through them. The reader
 * may build its client with a subclass of its own, which hooks the loads and the pages shown.
 */
public class FrameControllerImpl {
    private BaseReaderClient client;
    private List<AdjacentPage> pages = new ArrayList<>();
    private int current;
    private PageArgs pageArgs = new PageArgs();
    /** The chapter load running now (the last one started). */
    protected LoadingTask<PageResult<AdjacentPage>> currentRunningTask;

    void attachClient(BaseReaderClient client) {
        this.client = client;
    }

    public BaseReaderClient getClient() {
        return client;
    }

    public Context getContext() {
        return client.getContext();
    }

    public ReaderConfig getReaderConfig() {
        return client.getReaderConfig();
    }

    /** The reader view's page slots: previous, current and next page. */
    public NovelBaseLayout[] createPageViews(Context context) {
        return new NovelBaseLayout[] {new NovelBaseLayout(context), new NovelBaseLayout(context), new NovelBaseLayout(context)};
    }

    /** A load of the chapter that data belongs to: the data provider's lines cut into pages. */
    public LoadingTask<PageResult<AdjacentPage>> createLoadingTask(AdjacentPage data) {
        final String chapterId = data.getChapterId();
        final String bookId = client.getBookInfoProvider().getBookData().getBookId();
        return new LoadingTask<>(() -> {
            ChapterResult<?> result = client.getDataProvider().fetchRawData(new ChapterRequest(client, chapterId));
            return new PageResult<>(PageSplitter.split(bookId, chapterId, result.getLines()));
        });
    }

    /** Called before a new load takes the running one's place. */
    protected void cancelCurrentTask() {
    }

    /** Asks the data provider for the chapter and cuts its lines into pages; shows its first page. */
    public void loadChapterById(String chapterId) {
        if (client.getDataProvider() == null) {
            return;
        }
        cancelCurrentTask();
        LoadingTask<PageResult<AdjacentPage>> task = createLoadingTask(
                new AdjacentPage(client.getBookInfoProvider().getBookData().getBookId(), 0, chapterId, Collections.emptyList()));
        currentRunningTask = task;
        PageResult<AdjacentPage> result;
        try {
            result = task.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (result == null) {
            return;
        }
        pages = result.getPages();
        current = 0;
        client.getChapterCache().put(chapterId, pages);
        client.getIndexProvider().setCurrentIndex(client.getIndexProvider().indexOf(chapterId));
        setCurrentData(getCurrentFrame(), PageChange.Type.TYPE_CHAPTER_CHANGE);
        client.getEventBus().post(ChangeEvent.Type.TYPE_CHAPTER_CHANGE);
    }

    /** Makes pageData the page shown (type: how the reader came to it). */
    protected void setCurrentData(AdjacentPage pageData, PageChange.Type type) {
        int at = pages.indexOf(pageData);
        if (at >= 0) {
            current = at;
        }
    }

    /** Drops the pages, when the client is released. */
    protected void onReset() {
        pages = new ArrayList<>();
        current = 0;
    }

    public List<AdjacentPage> getPages() {
        return pages;
    }

    public AdjacentPage getCurrentFrame() {
        return current < pages.size() ? pages.get(current) : null;
    }

    public AdjacentPage getCurrentPage() {
        return getCurrentFrame();
    }

    public int getChapterIndex() {
        return client.getIndexProvider().getCurrentIndex();
    }

    /** How many pages the chapter was cut into; 0 while it is not the chapter loaded. */
    public int getChapterIndex(String chapterId) {
        return !pages.isEmpty() && pages.get(0).getChapterId().equals(chapterId) ? pages.size() : 0;
    }

    public void setPageArgs(PageArgs args) {
        applyArgs(args);
    }

    protected void applyArgs(PageArgs args) {
        pageArgs = args;
    }

    public PageArgs getPageArgs() {
        return pageArgs;
    }

    public boolean canScrollForward() {
        IndexProvider index = client.getIndexProvider();
        return current < pages.size() - 1 || index.getCurrentIndex() < index.getChapterCount() - 1;
    }

    public boolean canScrollBackward() {
        return current > 0 || client.getIndexProvider().getCurrentIndex() > 0;
    }

    /** The next page, or the next chapter's first page. */
    public boolean next() {
        if (current < pages.size() - 1) {
            setCurrentData(pages.get(current + 1), PageChange.Type.TYPE_PAGE_CHANGE);
            client.getEventBus().post(PageChange.Type.TYPE_PAGE_CHANGE);
            return true;
        }
        String nextId = client.getIndexProvider().getChapterId(client.getIndexProvider().getCurrentIndex() + 1);
        if (nextId == null) {
            return false;
        }
        loadChapterById(nextId);
        return true;
    }

    /** The previous page, or the previous chapter's first page. */
    public boolean previous() {
        if (current > 0) {
            setCurrentData(pages.get(current - 1), PageChange.Type.TYPE_PAGE_CHANGE);
            client.getEventBus().post(PageChange.Type.TYPE_PAGE_CHANGE);
            return true;
        }
        String prevId = client.getIndexProvider().getChapterId(client.getIndexProvider().getCurrentIndex() - 1);
        if (prevId == null) {
            return false;
        }
        loadChapterById(prevId);
        return true;
    }
}
