/*
 * Wraps a MediaSessionCompat for PlayService so that media buttons and system transport controls
 * drive playback. The constructor creates the session, gives it the callback and activates it.
 * Each callback forwards to the service, and updatePlaybackState publishes the service's current
 * state and position. release detaches and frees the session, and mMediaSession is not recreated
 * afterwards.
 */
package com.pelsavo.novel.utils.listen;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.pelsavo.novel.service.PlayService;

/**
 * @desc MediaSessionCompat管理器封装类
 */
public class MediaSessionManager {
    public static final String TAG="MediaSessionManager";
    /**
     * Sent with every state update, because controllers only offer the actions included in this
     * mask.
     */
    public static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;

    public MediaSessionCompat mMediaSession;
    //播放Service
    public PlayService mPlayService;

    public MediaSessionManager(PlayService playService) {
        mPlayService = playService;
        setupMediaSession();
    }

    /**
     * 初始化
     */
    private void setupMediaSession() {
        // Runs from the constructor, yet callback is already set, because instance field
        // initializers run before the constructor body.
        mMediaSession = new MediaSessionCompat(mPlayService, TAG);
        //启用相关功能
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setCallback(callback);
        mMediaSession.setActive(true);
    }


    public void release() {
        mMediaSession.setCallback(null);
        mMediaSession.setActive(false);
        mMediaSession.release();
    }

    public MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPause() {
            // onPause and onPlay both toggle, so the result depends on the service's current state
            // rather than on which command arrived.
            mPlayService.togglePlayPause();
        }

        @Override
        public void onStop() {
            mPlayService.stopPlayback();
        }

        @Override
        public void onPlay() {
            mPlayService.togglePlayPause();
        }

        @Override
        public void onSkipToPrevious() {
            mPlayService.playPrevious();
        }

        @Override
        public void onSkipToNext() {
            mPlayService.playNext();
        }

        @Override
        public void onSeekTo(long pos) {
            // Narrows the long position to int for the service's seekTo.
            mPlayService.seekTo((int) pos);
        }
    };

    /**
     * 此处需要需要更新 控制栏信息
     */
    public void updatePlaybackState() {
        int state = PlaybackStateCompat.STATE_PLAYING;
        // Preparing counts as playing, so a chapter that is still loading is reported as
        // STATE_PLAYING. Only when the service is neither playing nor preparing is STATE_PAUSED
        // used.
        if (!mPlayService.isPlaying() && !mPlayService.isPreparing()) {
            state = PlaybackStateCompat.STATE_PAUSED;
        }
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, mPlayService.getCurrentPosition(), 1);

        mMediaSession.setPlaybackState(builder.build());
    }
}
