package com.bravonor.adsdk.bean;

/** A self-rendered native ad handed to the host (NativeAdListener2.reqSuccess). */
public interface NativeAdResponse2 {
}
