/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.concurrent.Callable;

/** One load of the frame controller (a chapter's pages); it can be cancelled until it has run. */
public class LoadingTask<T> {
    private final Callable<T> work;
    private volatile boolean cancelled;
    private volatile boolean finished;
    private T result;

    public LoadingTask(Callable<T> work) {
        this.work = work;
    }

    /** Runs the load unless it was cancelled; gives its result, or null when cancelled. */
    public T run() throws Exception {
        if (cancelled) {
            return null;
        }
        try {
            result = work.call();
        } finally {
            finished = true;
        }
        return cancelled ? null : result;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
