// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the author card.

package com.kwad.sdk.reward.card;

import android.view.ViewGroup;

public class AuthorCardController extends FollowCardController {
    public AuthorCardController(ViewGroup container, RewardCardListener listener) {
        super(container, listener);
    }
}
