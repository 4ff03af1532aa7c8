/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.ArrayList;
import java.util.List;

/** Keeps the current chapter's pages and the page shown; page turns move through them. */
public class FrameControllerImpl {
    private final BaseReaderClient client;
    private List<AdjacentPage> pages = new ArrayList<>();
    private int current;
    private PageArgs pageArgs = new PageArgs();

    public FrameControllerImpl(BaseReaderClient client) {
        this.client = client;
    }

    /** Asks the data provider for the chapter and cuts its lines into pages. */
    public void loadChapter(String chapterId) {
        BaseDataProvider provider = client.getDataProvider();
        if (provider == null) {
            return;
        }
        ChapterResult<?> result = provider.fetchRawData(new ChapterRequest(client, chapterId));
        pages = PageSplitter.split(client.getBookInfoProvider().getBookData().getBookId(), chapterId, result.getLines());
        current = 0;
        client.getIndexProvider().setCurrentIndex(client.getIndexProvider().indexOf(chapterId));
        client.getEventBus().post(ChangeEvent.Type.TYPE_CHAPTER_CHANGE);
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
            current++;
            client.getEventBus().post(PageChange.Type.TYPE_PAGE_CHANGE);
            return true;
        }
        String nextId = client.getIndexProvider().getChapterId(client.getIndexProvider().getCurrentIndex() + 1);
        if (nextId == null) {
            return false;
        }
        loadChapter(nextId);
        return true;
    }

    /** The previous page, or the previous chapter's first page. */
    public boolean previous() {
        if (current > 0) {
            current--;
            client.getEventBus().post(PageChange.Type.TYPE_PAGE_CHANGE);
            return true;
        }
        String prevId = client.getIndexProvider().getChapterId(client.getIndexProvider().getCurrentIndex() - 1);
        if (prevId == null) {
            return false;
        }
        loadChapter(prevId);
        return true;
    }
}
