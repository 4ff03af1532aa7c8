package com.renlemex.ad.sm.videoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer a house video ad puts over its player: it knows the video's URL and whether a
 * mobile-network hint may be shown.
 */
public class VideoController extends FrameLayout {

    public String url;
    public boolean showNet4g;

    public VideoController(Context context, String url) {
        super(context);
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShowNet4g(boolean showNet4g) {
        this.showNet4g = showNet4g;
    }
}
