package sdk.sm.ad.view.listener;

import android.view.View;

import com.renlemex.ad.sm.view.SmNativeVideoView;

/**
 * A tap on the playing video counts as a tap on the ad.
 */
public class NativeVideoClickListener implements View.OnClickListener {

    public final SmNativeVideoView videoView;

    public NativeVideoClickListener(SmNativeVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        videoView.onClick(videoView.contentLayout);
    }
}
