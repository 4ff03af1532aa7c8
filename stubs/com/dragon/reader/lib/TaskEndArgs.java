/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** A finished load: the request and its error, if any. */
public class TaskEndArgs {
    private final LoadRequest request;
    private final Throwable error;

    public TaskEndArgs(LoadRequest request, Throwable error) {
        this.request = request;
        this.error = error;
    }

    public LoadRequest getRequest() {
        return request;
    }

    public Throwable getError() {
        return error;
    }
}
