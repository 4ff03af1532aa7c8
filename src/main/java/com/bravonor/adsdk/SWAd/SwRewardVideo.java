/*
 * Stores the activity, the reward listeners, spareType and errorTime passed to the constructor in
 * public fields. It then calls swRewardVideo with adid, which is not kept in any field, and the
 * body of swRewardVideo holds no statements.
 */
package com.bravonor.adsdk.SWAd;

import android.app.Activity;

import com.bravonor.adsdk.Interface.RewardStateListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;

public class SwRewardVideo {

    public Activity mActivity;
    public RewardVideoADListener rewardVideoADListener;
    public String spareType;
    public RewardStateListener rewardStateListener;
    public int errorTime;

    public SwRewardVideo(Activity context, RewardVideoADListener listener, String adid, String spareType, RewardStateListener rewardStateListener, int errorTime) {
        mActivity = context;
        rewardVideoADListener = listener;
        this.spareType = spareType;
        this.rewardStateListener = rewardStateListener;
        this.errorTime = errorTime;
        swRewardVideo(adid);
    }


    private void swRewardVideo(String adid) {

    }
}
