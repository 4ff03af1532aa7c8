// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the order card.

package com.kwad.sdk.reward.card;

import android.view.ViewGroup;

public class OrderCardController extends FollowCardController {
    public OrderCardController(ViewGroup container, RewardCardListener listener) {
        super(container, listener);
    }
}
