/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** The app's data provider subclasses this to fetch a chapter's text. */
public abstract class BaseDataProvider {
    protected BaseReaderClient client;

    public void attachClient(BaseReaderClient client) {
        this.client = client;
    }

    public abstract ChapterResult fetchRawData(ChapterRequest request);
}
