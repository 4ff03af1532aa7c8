package sdk.module.ad.listener;

import com.renlemex.ad.callback.QqjBaseAdCallback;

/**
 * A reward video's events as the Youlianghui reward loader reports them: the base ad events, and
 * the close of a video that earned its reward, with the seconds it was watched.
 */
public interface RewardAdListener extends QqjBaseAdCallback {

    void onRewardClose(int seconds);
}
