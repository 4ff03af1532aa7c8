// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: reads an ad's details.

package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;

public class AdInfoHelper {
    public static boolean isFollowCardStyle(AdInfo adInfo) {
        return adInfo.followStyle == 1;
    }

    public static boolean isFollowBarStyle(AdInfo adInfo) {
        return adInfo.followStyle == 2;
    }

    public static boolean useAuthorCard(AdInfo adInfo) {
        return adInfo.useAuthorCard;
    }

    public static long getRewardTimeMs(AdInfo adInfo) {
        return adInfo.rewardTimeMs;
    }

    public static int getVideoDuration(AdInfo adInfo) {
        return adInfo.videoDurationSec;
    }
}
