// Stand-in for the video engine (com.ss.ttvideoengine), which no registry serves: a playable video.
package com.ss.ttvideoengine.model;

public class VideoModel {
    private VideoRef videoRef;

    public void setVideoRef(VideoRef videoRef) {
        this.videoRef = videoRef;
    }

    public String getJsonInfo() {
        return videoRef == null || videoRef.json == null ? null : videoRef.json.toString();
    }
}
