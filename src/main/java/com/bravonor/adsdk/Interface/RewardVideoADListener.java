package com.bravonor.adsdk.Interface;

/** The host's reward video callbacks. */
public interface RewardVideoADListener {
    void videoAdFailed(String msg);
}
