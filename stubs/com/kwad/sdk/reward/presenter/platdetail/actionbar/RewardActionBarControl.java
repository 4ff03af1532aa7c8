// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the reward page's
// action bar, which asks the follow or order card to show.

package com.kwad.sdk.reward.presenter.platdetail.actionbar;

public class RewardActionBarControl {
    public ShowFollowCardListener followCardListener;
    public ShowOrderCardListener orderCardListener;

    public void setShowListener(ShowFollowCardListener listener) {
        followCardListener = listener;
    }

    public void setShowListener(ShowOrderCardListener listener) {
        orderCardListener = listener;
    }

    public interface ShowFollowCardListener {
        void onShow();
    }

    public interface ShowOrderCardListener {
        void onShow();
    }
}
