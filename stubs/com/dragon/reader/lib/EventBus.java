/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

import java.util.ArrayList;
import java.util.List;

/** Hands each posted event to the registered observers. */
public class EventBus {
    private final List<Object> receivers = new ArrayList<>();

    public void register(Object receiver) {
        receivers.add(receiver);
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public void addObserver(Observer<?> observer) {
        register(observer);
    }

    public void removeObserver(Observer<?> observer) {
        unregister(observer);
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        for (Object r : new ArrayList<>(receivers)) {
            if (r instanceof Observer) {
                ((Observer<Object>) r).onEvent(event);
            }
        }
    }

    public void clear() {
        receivers.clear();
    }
}
