/*
 * Shows a one-time tip dialog about cooperation books and keeps a separate one-shot home reminder
 * flag. Both are boolean flags in AppReadFiled that the code here only ever sets to true. A flag
 * set by the matching save method makes its check return true from then on.
 */
package com.pelsavo.novel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renlemex.base.util.GuideViewHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.customview.dialog.CooperationBookTipDialog;

public class ShowCooperationBookHelper {
    public static ShowCooperationBookHelper helper;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static ShowCooperationBookHelper getHelper (){
        if (helper == null){
            helper = new ShowCooperationBookHelper();
        }
        return helper;
    }

    public boolean isShowGuide(Context context){
        return AppReadFiled.getInstance().getBoolean(context,"isHaveShowGuide");
    }
    //首页强提醒，一次
    public boolean isShowOneHome(Context context){
        return AppReadFiled.getInstance().getBoolean(context,"oneHome");
    }
    public void saveOneHome(Context context){
        AppReadFiled.getInstance().savBoolean(context,"oneHome",true);
    }

    public void saveShowGuide(Context context){
        AppReadFiled.getInstance().savBoolean(context,"isHaveShowGuide",true);
    }

    public boolean showTipDialog(Context context){
        // Returns false without showing anything if another guide view is up or the tip was
        // already recorded. Otherwise it shows the dialog, records the flag so later calls return
        // false, and returns true.
        if (GuideViewHelper.getInstance().isShow() || isShowGuide(context)){
            return false;
        }
        Dialog dialog = new CooperationBookTipDialog(context);
        dialog.show();
        saveShowGuide(context);
        return true;
    }

    public boolean showTipDialog(Context context, DialogInterface.OnDismissListener onDismissListener){
        if (GuideViewHelper.getInstance().isShow() || isShowGuide(context)){
            return false;
        }
        Dialog dialog = new CooperationBookTipDialog(context);
        dialog.show();
        saveShowGuide(context);
        // Same flow as the overload above, plus the caller's listener runs when this dialog is
        // dismissed.
        dialog.setOnDismissListener(onDismissListener);
        return true;
    }

}
