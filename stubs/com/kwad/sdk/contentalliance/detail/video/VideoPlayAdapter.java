// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: a video listener that ignores
// what it isn't overridden for.

package com.kwad.sdk.contentalliance.detail.video;

public class VideoPlayAdapter implements VideoPlayListener {
    @Override
    public void onPlayProgress(long duration, long currentPosition) {
    }
}
