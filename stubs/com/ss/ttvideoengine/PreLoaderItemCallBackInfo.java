// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: a preload status report.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public class PreLoaderItemCallBackInfo {
    public VideoModel fetchVideoModel;
    public DataLoaderHelper.DataLoaderTaskProgressInfo preloadDataInfo;
    private final int key;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
