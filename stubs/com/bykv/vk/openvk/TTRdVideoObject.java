// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: a
// rewarded video; the stand-in core never loads one.
package com.bykv.vk.openvk;

import android.app.Activity;

public interface TTRdVideoObject {
    void setRdVrInteractionListener(RdVrInteractionListener listener);

    void showRdVideoVr(Activity activity);

    interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean verify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
