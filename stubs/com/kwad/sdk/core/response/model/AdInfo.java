// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the ad's details that the reward
// page reads.

package com.kwad.sdk.core.response.model;

public class AdInfo {
    /** 1: follow card, 2: follow bar */
    public int followStyle;
    public boolean useAuthorCard;
    public long rewardTimeMs;
    public int videoDurationSec;
    public int videoWidth;
    public int videoHeight;
    public String callButtonText;
    public long callButtonShowTimeMs;
}
