// Stand-in for the mini-game SDK (com.bytedance.pangolin.game), which no registry serves: keeps
// its config and user; runs no games.
package com.bytedance.pangolin.game;

import android.app.Application;

import com.bytedance.pangolin.game.user.UserInfo;

public class PangrowthGameSDK {
    private static PangrowthGameConfig sConfig;
    private static UserInfo sUser;

    public static String getVersion() {
        return "stand-in";
    }

    public static void init(Application application, PangrowthGameConfig config) {
        sConfig = config;
    }

    public static void updateUserInfo(UserInfo userInfo) {
        sUser = userInfo;
    }
}
