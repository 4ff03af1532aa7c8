// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: hears the engine's log events.
package com.ss.ttvideoengine.log;

public interface VideoEventListener {
    void onEvent();

    void onEventV2(String eventInfo);
}
