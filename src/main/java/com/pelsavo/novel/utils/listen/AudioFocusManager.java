/*
 * Handles audio focus for PlayService. requestAudioFocus() must succeed before playback counts as
 * holding focus. Focus changes then arrive in onAudioFocusChange, and isPausedByFocusLoss carries
 * over from a loss to the next gain, deciding whether playback resumes.
 */
package com.pelsavo.novel.utils.listen;

import android.content.Context;
import android.media.AudioManager;

import com.pelsavo.novel.service.PlayService;

/**
 * Audio focus of the listening player: another app taking the focus pauses playback, and a
 * pause caused that way ends when the focus comes back.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private final PlayService mPlayService;
    private final AudioManager mAudioManager;
    /**
     * True only while a temporary focus loss is what paused playback.
     */
    private boolean isPausedByFocusLoss;

    public AudioFocusManager(PlayService playService) {
        mPlayService = playService;
        mAudioManager = (AudioManager) playService.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        // Returns true only when the focus is granted at once.
        return mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only if the pause came from a temporary loss and playback is still
                // paused. A pause by the user in between clears neither condition, so the flag is
                // reset here either way.
                if (isPausedByFocusLoss && mPlayService.isPaused()) {
                    mPlayService.togglePlayPause();
                }
                isPausedByFocusLoss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // A duck request also pauses playback instead of lowering the volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mPlayService.isPlaying()) {
                    // A permanent loss leaves the flag false, so a later gain does not restart
                    // playback; a transient loss sets it true, so it does.
                    isPausedByFocusLoss = focusChange != AudioManager.AUDIOFOCUS_LOSS;
                    mPlayService.pausePlayback();
                }
                break;
        }
    }
}
