/*
 * Keeps one process-wide holder for the floating listen player, plus the current book id, cover
 * URL and progress listener. startListening creates or redisplays the player and calls resume when
 * the stored play_listen_book flag is on. release tears the player down, so the next start builds
 * a fresh one from the context it is passed.
 */
package app.share;

import android.content.Context;

import com.renlemex.common.utils.AppReadFiled;

import app.listen.player.ListenFloatLogo;

/**
 * 听书悬浮播放器的单例管理
 */
public class ListenBookManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ListenBookManager instance;
    /**
     * bookId and coverUrl start empty rather than null, unless a setter passes null.
     */
    private String bookId = "";
    private String coverUrl = "";
    private ListenFloatLogo listenPlayer;
    private ProgressListener listener;
    private ListenBookManager() {
    }

    public static ListenBookManager getInstance() {
        if (instance == null) {
            instance = new ListenBookManager();
        }
        return instance;
    }

    public void startListening(Context activity) {
        // An existing player is dismissed and shown again rather than rebuilt, so it keeps the
        // context it was first created with.
        if (listenPlayer != null) {
            listenPlayer.dismiss();
        }
        if (listenPlayer == null) {
            listenPlayer = new ListenFloatLogo(activity);
        }
        listenPlayer.show();
        if(isListenEnabled(activity)) {
            resume();
        }
    }
    public boolean isListenEnabled(Context activity) {
        return AppReadFiled.getInstance().getBoolean(activity, "play_listen_book");
    }
    public String getCoverUrl() {
        return coverUrl;
    }
    public ProgressListener getListener() {
        return listener;
    }
    public void release() {
        if (listenPlayer != null) {
            listenPlayer.dismiss();
            listenPlayer = null;
        }
    }
    public void resume() {
        if (listenPlayer != null) {
            listenPlayer.stopPlayback();
        }
    }

    public void setBookId(String id) {
        bookId = id;
    }

    public void setCoverUrl(String url) {
        coverUrl = url;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public String getBookId() {
        return bookId;
    }

    public interface ProgressListener {
        void onProgress(int total, int progress);
    }
}
