/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The reader: its context, settings, catalog, book, pages and the events between them. */
public class BaseReaderClient {

    public static class Builder {
        final Context context;
        BaseDataProvider dataProvider;
        ReaderConfig readerConfig = new ReaderConfig();
        FrameControllerImpl frameController;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dataProvider(BaseDataProvider provider) {
            dataProvider = provider;
            return this;
        }

        public Builder readerConfig(ReaderConfig config) {
            readerConfig = config;
            return this;
        }

        /** The reader's own frame controller (a subclass hooking loads and pages); the plain one by default. */
        public Builder frameController(FrameControllerImpl controller) {
            frameController = controller;
            return this;
        }
    }

    private final Context context;
    private final ReaderConfig readerConfig;
    private final IndexProvider indexProvider = new IndexProvider();
    private final BookInfoProvider bookInfoProvider = new BookInfoProvider();
    private final FrameControllerImpl frameController;
    private final TaskDispatcher taskDispatcher = new TaskDispatcher(this);
    private final RectProvider rectProvider = new RectProvider();
    private final EventBus eventBus = new EventBus();
    private final ChapterRecorder chapterRecorder = new ChapterRecorder();
    private final ChapterCache chapterCache = new ChapterCache();
    private final BaseDataProvider dataProvider;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public BaseReaderClient(Builder builder) {
        context = builder.context;
        readerConfig = builder.readerConfig;
        dataProvider = builder.dataProvider;
        frameController = builder.frameController != null ? builder.frameController : new FrameControllerImpl();
        frameController.attachClient(this);
        if (dataProvider != null) {
            dataProvider.attachClient(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public ReaderConfig getReaderConfig() {
        return readerConfig;
    }

    public IndexProvider getIndexProvider() {
        return indexProvider;
    }

    public IndexProvider getChapterIndexProvider() {
        return indexProvider;
    }

    public BookInfoProvider getBookInfoProvider() {
        return bookInfoProvider;
    }

    public BookInfoProvider getBookProvider() {
        return bookInfoProvider;
    }

    public FrameControllerImpl getFrameController() {
        return frameController;
    }

    public FrameControllerImpl getPageController() {
        return frameController;
    }

    public TaskDispatcher getTaskDispatcher() {
        return taskDispatcher;
    }

    public RectProvider getRectProvider() {
        return rectProvider;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public EventBus getEventCenter() {
        return eventBus;
    }

    public EventBus getEventDispatcher() {
        return eventBus;
    }

    public EventBus getListenerRegistry() {
        return eventBus;
    }

    public ChapterRecorder getChapterRecorder() {
        return chapterRecorder;
    }

    public ChapterCache getChapterCache() {
        return chapterCache;
    }

    /** Lays out the page headers; this stand-in draws no pages, so it has none. */
    public HeaderRectProvider getHeaderProvider() {
        return null;
    }

    /** The helper that draws the page headers: the header provider. */
    public HeaderRectProvider getDrawHelper() {
        return getHeaderProvider();
    }

    /** The client's one service of that class, made on first use with its no-argument constructor. */
    public synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            try {
                service = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(cls, service);
        }
        return cls.cast(service);
    }

    public BaseDataProvider getDataProvider() {
        return dataProvider;
    }

    public void release() {
        eventBus.clear();
        taskDispatcher.clear();
        frameController.onReset();
    }
}
