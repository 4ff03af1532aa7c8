// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: hears a preload's status.
package com.ss.ttvideoengine;

public interface IPreLoaderItemCallBackListener {
    void preloadItemInfo(PreLoaderItemCallBackInfo info);
}
