// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: hands the reward page's events
// to the listeners registered for them.

package com.kwad.sdk.reward;

import com.kwad.sdk.reward.kwai.RewardPageListener;

import java.util.ArrayList;
import java.util.List;

public class RewardEventBus {
    private static final RewardEventBus INSTANCE = new RewardEventBus();
    private final List<RewardPageListener> listeners = new ArrayList<>();

    public static RewardEventBus getInstance() {
        return INSTANCE;
    }

    public void register(RewardPageListener listener) {
        listeners.add(listener);
    }

    public void unregister(RewardPageListener listener) {
        listeners.remove(listener);
    }
}
