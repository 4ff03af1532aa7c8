// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: one preload of a video model.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public class PreloaderVideoModelItem {
    public final VideoModel mVideoModel;
    public Resolution mResolution;
    public final long mSize;
    public IPreLoaderItemCallBackListener mListener;

    public PreloaderVideoModelItem(VideoModel videoModel, Resolution resolution, long size, boolean params) {
        mVideoModel = videoModel;
        mResolution = resolution;
        mSize = size;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        mListener = listener;
    }
}
