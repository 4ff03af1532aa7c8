package sdk.sm.ad.view.listener;

import com.dueeeke.videoplayer.player.VideoView;
import com.renlemex.ad.sm.view.SmNativeVideoView;
import com.renlemex.conf.QqjError;

/**
 * The native video's player states: playing lays the app strip over the video, completion shows
 * the end card, an error goes to the caller.
 */
public class NativeVideoStateListener implements VideoView.OnStateChangeListener {

    public final SmNativeVideoView videoView;

    public NativeVideoStateListener(SmNativeVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYING) {
            videoView.addComApp();
        } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            videoView.addFinishView();
        } else if (playState == VideoView.STATE_ERROR && videoView.nativeCallback != null) {
            videoView.nativeCallback.onError(QqjError.CODE_VIDEO_LOAD_FAIL_ERROR, "视频加载失败~");
        }
    }
}
