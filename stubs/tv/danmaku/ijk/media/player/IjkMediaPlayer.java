package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.renlemex.base.http.ServerAddress;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (served by no registry): plays through Android's own
 * MediaPlayer with the calls PlayService makes. ijkplayer's decoder options have no counterpart
 * there and are not applied.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        // Unlike ijkplayer, which opens the path as given, this stub passes it through
        // ServerAddress.resolve first.
        player.setDataSource(ServerAddress.resolve(path));
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long msec) {
        // Android's seekTo takes an int of milliseconds, so the long that ijkplayer's seekTo
        // accepts is cast down to int here.
        player.seekTo((int) msec);
    }

    public void setSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
