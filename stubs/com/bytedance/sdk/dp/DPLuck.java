// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: the red-package scenes.
package com.bytedance.sdk.dp;

public class DPLuck {
    public static final String SCENE_NEWS_DETAIL_VIDEO = "news_detail_video";
    public static final String SCENE_NEWS_DETAIL_TEXT = "news_detail_text";
}
