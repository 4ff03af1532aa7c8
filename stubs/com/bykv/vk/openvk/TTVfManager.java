// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves.
package com.bykv.vk.openvk;

public class TTVfManager {
    public String getSDKVersion() {
        return "stand-in";
    }
}
