// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: the engine's log events; it plays nothing, so it logs none.
package com.ss.ttvideoengine.log;

import org.json.JSONArray;

public class VideoEventManager {
    public static final VideoEventManager instance = new VideoEventManager();
    private VideoEventListener listener;

    public void setListener(VideoEventListener listener) {
        this.listener = listener;
    }

    public JSONArray popAllEvents() {
        return new JSONArray();
    }
}
