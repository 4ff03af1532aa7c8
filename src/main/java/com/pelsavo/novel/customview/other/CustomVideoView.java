/*
 * Plays video while taking whatever size the parent's measure specs give it, ignoring the video's
 * own dimensions.
 */
package com.pelsavo.novel.customview.other;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 重写videoView使其大小不受限制的VideoDiaog
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //        重写分辨率不要中view的限制
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a 0 fallback returns the spec size under EXACTLY or AT_MOST and 0
        // under UNSPECIFIED, so in a 1080-wide match_parent slot the width is 1080 whatever the
        // clip's aspect ratio.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }
}
