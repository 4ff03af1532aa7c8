package ad.sdk.core.callback;

import com.renlemex.ad.callback.QqjVideoCallback;

/**
 * A reward video's events as the Pangle (TT) reward loader reports them: the video events, and the
 * reward once the closed video earned it, with the seconds it was watched.
 */
public interface RewardAdListener extends QqjVideoCallback {

    void onReward(int seconds);
}
