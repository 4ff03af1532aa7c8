package ext.sdk.ad.callback;

/**
 * The reward video listener the reader hands to QqjAdSdk.showVideoAd: the reward listener whose
 * finished video is reported to onComplete, just before onReward.
 */
public interface RewardAdListener extends app.core.ad.listener.RewardAdListener {

    void onComplete();

    @Override
    default void onVideoComplete() {
        onComplete();
    }
}
