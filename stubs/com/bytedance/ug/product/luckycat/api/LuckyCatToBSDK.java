// Stand-in for the red-package (luckycat) SDK, which no registry serves: keeps its config, the
// config updates and the account state it is told; its task tab is an empty page.
package com.bytedance.ug.product.luckycat.api;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfig;

import java.util.HashMap;
import java.util.Map;

public class LuckyCatToBSDK {
    private static LuckyCatToBConfig sConfig;
    private static final Map<String, String> sConfigData = new HashMap<>();
    private static boolean sLogin;

    public static void init(Application application, LuckyCatToBConfig config) {
        sConfig = config;
    }

    public static Fragment getTaskTabFragment() {
        return new Fragment();
    }

    public static void onAccountRefresh(boolean login) {
        sLogin = login;
    }

    public static synchronized void onConfigUpdate(String key, String data) {
        sConfigData.put(key, data);
    }
}
