// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the follow card, entered
// through the author icon or its own button.

package com.kwad.sdk.reward.card;

import android.view.ViewGroup;

public class FollowCardLayoutController extends FollowCardController {
    public final boolean iconAsEntrance;

    public FollowCardLayoutController(ViewGroup container, boolean iconAsEntrance, RewardCardListener listener) {
        super(container, listener);
        this.iconAsEntrance = iconAsEntrance;
    }
}
