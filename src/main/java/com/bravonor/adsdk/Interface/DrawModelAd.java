package com.bravonor.adsdk.Interface;

/** One loaded draw-feed ad as the host receives it. */
public interface DrawModelAd {
}
