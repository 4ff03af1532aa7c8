package sdk.sm.ad.view.listener;

import com.renlemex.ad.callback.QqjOnPlayFinshCallback;
import com.renlemex.ad.sm.view.SmNativeVideoView;
import com.renlemex.ad.sm.view.SmPlayFinishView;

/**
 * The native video's end card: a click is the ad's click, close closes the ad, replay takes the
 * card off and plays the video again.
 */
public class PlayFinishCallback implements QqjOnPlayFinshCallback {

    public final SmNativeVideoView videoView;
    public final SmPlayFinishView finishView;

    public PlayFinishCallback(SmNativeVideoView videoView, SmPlayFinishView finishView) {
        this.videoView = videoView;
        this.finishView = finishView;
    }

    @Override
    public void click() {
        if (videoView.nativeCallback != null) {
            videoView.nativeCallback.onClick();
        }
    }

    @Override
    public void close() {
        videoView.closeView(videoView.nativeCallback);
    }

    @Override
    public void rePlay() {
        videoView.removeView(finishView);
        if (videoView.currentVideoView != null) {
            videoView.currentVideoView.replay(true);
        }
    }
}
