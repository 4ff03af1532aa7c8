/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** A request for one chapter's text. */
public class ChapterRequest {
    private final BaseReaderClient client;
    private final String itemId;

    public ChapterRequest(BaseReaderClient client, String itemId) {
        this.client = client;
        this.itemId = itemId;
    }

    public BaseReaderClient getClient() {
        return client;
    }

    public String getItemId() {
        return itemId;
    }
}
