// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.common.util;

import android.content.Context;

import java.util.UUID;

public class DeviceInfo {
    public static String newAccessCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getClientType(Context context) {
        return "30020";
    }
}
