package app.core.ad.listener;

import sdk.base.ad.listener.VideoAdListener;

/**
 * A reward video listener: the ad SDK reports an earned reward as the watched seconds through
 * onVideoProgress, just before onClose; here that is the reward.
 */
public interface RewardAdListener extends VideoAdListener {

    void onReward(int reward);

    void onVideoComplete();

    @Override
    default void onVideoReady() {
    }

    @Override
    default void onVideoProgress(int seconds) {
        onVideoComplete();
        onReward(seconds);
    }
}
