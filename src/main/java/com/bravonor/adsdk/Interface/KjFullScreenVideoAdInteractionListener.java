/*
 * Follows one full-screen video from load and caching through show, click, completion or skip to
 * close, or ends with a failure message.
 */
package com.bravonor.adsdk.Interface;

/** The host's full-screen video callbacks. */
public interface KjFullScreenVideoAdInteractionListener {
    void onAdLoadSuccess();

    void onFullVideoCached();

    void onAdShow();

    void onAdVideoClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();

    void onFailed(String msg);
}
