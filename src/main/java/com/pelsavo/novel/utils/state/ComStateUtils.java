/*
 * Static checks that turn app-wide state into show/hide decisions. The game switch value returned
 * by QqjInitInfoHelper selects the screens that show a game entry. A stored tag and the device
 * channel string decide the one-time invitation.
 */
package com.pelsavo.novel.utils.state;

import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import app.util.DeviceInfoUtils;
import com.pelsavo.novel.app.MyApplication;

public class ComStateUtils {
    /**
     * Returns true for switch values 1 or 3; value 1 also satisfies isShowShelfGame, so it turns
     * on both entries.
     */
    public static boolean isShowMineGame(){
        if (QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==1
        ||QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==3){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isShowShelfGame(){
        if (QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==1
                ||QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==2){
            return true;
        }else {
            return false;
        }
    }

    /**
     * True once: on the first login when the channel's fourth segment is "10" (the invite page
     * after login, as QqjCodeLoginAppActivity checks it).
     */
    public static boolean isShowInvitation() {
        try {
            if (AppReadFiled.getInstance().getInt(MyApplication.getInstance(), "yaoQTag") == 2) {
                return false;
            }
            // The tag is saved before the channel is read, so every later call returns false even
            // if this call fails to parse the channel.
            AppReadFiled.getInstance().saveInt(MyApplication.getInstance(), "yaoQTag", 2);
            // A channel with fewer than four dot-separated parts throws here; the catch turns that
            // into false.
            return DeviceInfoUtils.getChannel(MyApplication.getInstance()).split("\\.")[3].equals("10");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
