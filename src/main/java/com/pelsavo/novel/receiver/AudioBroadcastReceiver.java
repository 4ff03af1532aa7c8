package com.pelsavo.novel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

/**
 * PlayService's receiver for the headphones being pulled out: playback pauses, as it would
 * otherwise go on through the loudspeaker.
 */
public class AudioBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        PlayService service = PlayAppHelper.get().getPlayService();
        if (service != null && service.isPlaying()) {
            service.pausePlayback();
        }
    }
}
