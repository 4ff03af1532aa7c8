// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the SDK's server-side switches;
// the stand-in has no server, so each is off (0).

package com.kwad.sdk.core.config;

public class AdConfigHelper {
    public static boolean isAuthorIconFollowEnabled() {
        return false;
    }

    public static int getFollowCardSize() {
        return 0;
    }

    public static int getFollowEntranceStyle() {
        return 0;
    }

    public static int getOrderCardSize() {
        return 0;
    }
}
