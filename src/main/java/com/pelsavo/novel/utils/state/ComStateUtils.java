package com.pelsavo.novel.utils.state;

import com.renlemex.common.QqjInitInfoHelper;
import com.pelsavo.novel.app.MyApplication;

public class ComStateUtils {
    /**
     * Game switch values 1 and 3 show the game entry on the mine page; 1 and 2 show it on the
     * shelf, so 1 enables both.
     */
    public static boolean isShowMineGame(){
        if (QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==1
        ||QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==3){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Shows the shelf game for switch values 1 or 2; any other value, including 3, hides it.
     */
    public static boolean isShowShelfGame(){
        if (QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==1
                ||QqjInitInfoHelper.getInstance().getGameSw(MyApplication.getInstance())==2){
            return true;
        }else {
            return false;
        }
    }
}
