// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves.
package com.bykv.vk.openvk;

public class TTVfSdk {
    private static final TTVfManager sManager = new TTVfManager();

    public static TTVfManager getVfManager() {
        return sManager;
    }
}
