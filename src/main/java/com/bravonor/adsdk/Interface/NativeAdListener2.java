package com.bravonor.adsdk.Interface;

import java.util.List;

/** The host's self-rendered native callbacks. */
public interface NativeAdListener2 {
    void reqSuccess(List list);

    void reqError(String msg);

    void onADExposed();

    void onADClicked();
}
