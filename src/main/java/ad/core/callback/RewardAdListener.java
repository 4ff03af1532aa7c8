package ad.core.callback;

import com.renlemex.ad.callback.QqjBaseAdCallback;

/**
 * A reward video's events as the GroMore reward loader reports them: the base ad events, and the
 * close of a video that earned its reward, with the seconds it was watched.
 */
public interface RewardAdListener extends QqjBaseAdCallback {

    void onClose(int usedTime);
}
