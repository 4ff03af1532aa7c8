/*
 * Runs once the app strip has hidden itself and removes that strip from the native video view, so
 * it no longer stays in the video's layout.
 */
package sdk.sm.ad.view.listener;

import com.renlemex.ad.sm.view.SmComAppView;
import com.renlemex.ad.sm.view.SmNativeVideoView;

/**
 * Takes a closed app strip off its video.
 */
public class ComAppGoneCallback implements SmComAppView.GoneCallBack {

    public final SmNativeVideoView videoView;
    public final SmComAppView appView;

    public ComAppGoneCallback(SmNativeVideoView videoView, SmComAppView appView) {
        this.videoView = videoView;
        this.appView = appView;
    }

    @Override
    public void onGone() {
        videoView.removeView(appView);
    }
}
