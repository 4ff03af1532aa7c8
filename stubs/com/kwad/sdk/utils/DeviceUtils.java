// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: device facts.

package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
