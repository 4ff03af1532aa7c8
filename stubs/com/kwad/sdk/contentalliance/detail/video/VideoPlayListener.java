// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: told of the ad video's progress.

package com.kwad.sdk.contentalliance.detail.video;

public interface VideoPlayListener {
    void onPlayProgress(long duration, long currentPosition);
}
