// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: a card of the reward page
// (follow, author, order); the card is drawn in the given container.

package com.kwad.sdk.reward.card;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdTemplate;

public class FollowCardController {
    public final ViewGroup container;
    public final RewardCardListener listener;
    public AdTemplate adTemplate;

    public FollowCardController(ViewGroup container, RewardCardListener listener) {
        this.container = container;
        this.listener = listener;
    }

    public View getCardView() {
        return container;
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }
}
