/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.ArrayList;
import java.util.List;

/** Runs load requests on the caller's thread and tells its observers when each ends. */
public class TaskDispatcher {
    private final BaseReaderClient client;
    private final List<Observer<TaskEndArgs>> observers = new ArrayList<>();

    public TaskDispatcher(BaseReaderClient client) {
        this.client = client;
    }

    public void dispatch(LoadRequest request) {
        Throwable error = null;
        try {
            client.getFrameController().loadChapterById(request.getChapterId());
        } catch (RuntimeException e) {
            error = e;
        }
        for (Observer<TaskEndArgs> observer : new ArrayList<>(observers)) {
            observer.onEvent(new TaskEndArgs(request, error));
        }
    }

    public void addObserver(Observer<TaskEndArgs> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer<TaskEndArgs> observer) {
        observers.remove(observer);
    }

    public void clear() {
        observers.clear();
    }
}
