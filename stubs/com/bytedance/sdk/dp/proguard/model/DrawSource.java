// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: one feed item (video or article).
package com.bytedance.sdk.dp.proguard.model;

import java.util.ArrayList;
import java.util.List;

public class DrawSource {
    public long groupId;
    public boolean video;
    public String videoId;
    public Video videoData;
    public VideoInfo videoInfo;

    public boolean isVideo() {
        return video;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getVideoId() {
        return videoId;
    }

    public Video getVideo() {
        return videoData;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** A video and its sources. */
    public static class Video {
        public final List<Object> sources = new ArrayList<>();

        public List<Object> getSources() {
            return sources;
        }
    }
}
