// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: a
// full-screen video; the stand-in core never loads one.
package com.bykv.vk.openvk;

import android.app.Activity;

public interface TTFullVideoObject {
    void showFullVideoVs(Activity activity, TTVfConstant.RitScenes scene, String customScene);
}
