// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: told of clicks on a card;
// each is an ad click of the page.

package com.kwad.sdk.reward.card;

import android.content.Context;

import com.kwad.sdk.reward.RewardCallerContext;

public class RewardCardListener {
    public final Context context;
    public final RewardCallerContext callerContext;

    public RewardCardListener(Context context, RewardCallerContext callerContext) {
        this.context = context;
        this.callerContext = callerContext;
    }

    public void onCardClick() {
        callerContext.handleAdClick(context, 1, 1);
    }

    public void onButtonClick() {
        callerContext.handleAdClick(context, 1, 1);
    }
}
