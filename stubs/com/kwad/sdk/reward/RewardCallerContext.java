// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: what the reward page
// shares with its presenters: the ad, its controls and listeners.

package com.kwad.sdk.reward;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayListener;
import com.kwad.sdk.core.download.helper.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.presenter.platdetail.actionbar.RewardActionBarControl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RewardCallerContext {
    public AdTemplate adTemplate;
    public DownloadParams downloadParams;
    public JSONObject reportExtData;
    public boolean rewardVerified;
    public RewardActionBarControl actionBarControl = new RewardActionBarControl();
    public VideoPlayModule videoPlayModule = new VideoPlayModule();
    public KsRewardVideoAd.RewardAdInteractionListener adInteractionListener;
    public RootContainer rootContainer;

    /** An ad click on the page: the stand-in has no landing page or download to open, so it only tells the listener. */
    public void handleAdClick(Context context, int itemType, int clickType) {
        if (adInteractionListener != null) {
            adInteractionListener.onAdClicked();
        }
    }

    /** The video player's listeners. */
    public static class VideoPlayModule {
        public final List<VideoPlayListener> listeners = new ArrayList<>();

        public void addPlayListener(VideoPlayListener listener) {
            listeners.add(listener);
        }

        public void removePlayListener(VideoPlayListener listener) {
            listeners.remove(listener);
        }
    }

    /** The page's root view; it remembers where it was last touched. */
    public static class RootContainer extends FrameLayout {
        public final PointF touchCoords = new PointF();

        public RootContainer(Context context) {
            super(context);
        }

        public PointF getTouchCoords() {
            return touchCoords;
        }
    }
}
