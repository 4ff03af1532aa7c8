// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: told of the reward page's events.

package com.kwad.sdk.reward.kwai;

public interface RewardPageListener {
    void onRewardEvent();
}
