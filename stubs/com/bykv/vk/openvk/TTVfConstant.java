// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves.
package com.bykv.vk.openvk;

public class TTVfConstant {
    /** Where in the app a full-screen video is shown. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
