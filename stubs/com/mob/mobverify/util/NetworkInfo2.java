// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mob.MobSDK;

public class NetworkInfo2 {
    private static final NetworkInfo2 INSTANCE = new NetworkInfo2();

    public static NetworkInfo2 getInstance() {
        return INSTANCE;
    }

    public String getNetType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MobSDK.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info == null ? "none" : info.getTypeName().toLowerCase();
        } catch (Throwable t) {
            return "none";
        }
    }

    public String getExtraInfo() {
        return "";
    }

    public int getWifiDbm() {
        return 0;
    }
}
