package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Meituan's Walle reader, which reads the channel from the APK signing block. No APK
 * here carries such a block, so it answers none.
 */
public final class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
