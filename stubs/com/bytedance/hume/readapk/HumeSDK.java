package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for ByteDance's Hume SDK, which reads the channel written into the APK by its packer.
 * No APK here carries such a channel, so it answers none.
 */
public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
