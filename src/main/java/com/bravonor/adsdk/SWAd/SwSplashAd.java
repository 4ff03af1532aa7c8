/*
 * Stores the splash activity, zone id, spareType, listeners, container view and the two time
 * values in public fields, then calls loadAd, whose only step sets isClick to false.
 */
package com.bravonor.adsdk.SWAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;

public class SwSplashAd {
    public Activity context;
    public String adZoneId;
    public String spareType;
    public KjSplashAdListener splashAdListener;
    public ViewGroup viewGroup;
    public AdStateListener stateListener;
    public int overTime;
    public int errorTime;
    /**
     * Public and non-final, so code outside this class can change it; loadAd sets it back to
     * false.
     */
    public boolean isClick = false;

    public SwSplashAd(Activity context, final String adZoneId, String spareType, KjSplashAdListener splashAdListener, ViewGroup view, AdStateListener stateListener, int overTime, int errorTime) {
        this.context = context;
        this.adZoneId = adZoneId;
        this.spareType = spareType;
        this.splashAdListener = splashAdListener;
        viewGroup = view;
        this.stateListener = stateListener;
        this.overTime = overTime;
        this.errorTime = errorTime;
        loadAd();
    }


    private void loadAd() {
        isClick = false;
    }
}
