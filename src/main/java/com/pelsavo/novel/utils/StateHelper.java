/*
 * Answers feature and state questions as booleans. It reads either switch values from
 * QqjInitInfoHelper or values stored in AppReadFiled. A switch counts as on only when it equals
 * OPEN_SWITCH. Stored values are compared against markers in Constants or against this class's own
 * string markers. None of the methods here write any state.
 */
package com.pelsavo.novel.utils;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;

public class StateHelper {

    /**
     * 1 is the only value that reads as on; 0 or any other value reads as off.
     */
    public static final int OPEN_SWITCH = 1;
    /**
     * isFirstStartApp returns false only when the int under "first" equals this; any other stored
     * value counts as a first start.
     */
    public static final int AGAIN_START_APP = 2;

    //可以发优惠券的标记
    public static final String CAN_ISSUE_COUPONS = "give";


    //是否开启隐私协议弹窗
    public static boolean isShowAgreementDialog(Context context) {
        if (QqjInitInfoHelper.getInstance().getXySw(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    public static boolean isFirstStartApp(Context context) {
        if (AppReadFiled.getInstance().getInt(context, "first") == AGAIN_START_APP) {
            return false;
        }
        return true;
    }

    //已显示过导入书籍提示的标记
    public static final String SHOW_IMPORT_TIP = "rrt";

    public static boolean isShowImportBookTip(Context context) {
        // Uses equals on the constant, so a null stored string returns false instead of throwing.
        String tipStr = AppReadFiled.getInstance().getString(context, Constants.ImportBook.IS_SHOW_IMPORT_TIP);
        if (SHOW_IMPORT_TIP.equals(tipStr)) {
            return true;
        } else {
            return false;
        }
    }

    //是否开启启动广告
    public static boolean isShowFirstSplashAd(Context context) {
        if (QqjInitInfoHelper.getInstance().getRash(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否开启偏好标签
    public static boolean isOpenPreferenceTag(Context context) {
        if (QqjInitInfoHelper.getInstance().getFavorTag(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否隐藏书架页的搜索框
    public static boolean isHideSearchHome(Context context) {
        // True only when the tab-hide list is non-null and contains the value 0.
        if (QqjInitInfoHelper.getInstance().getTabHideSw(context) != null && QqjInitInfoHelper.getInstance().getTabHideSw(context).contains(0)) {
            return true;
        }
        return false;
    }

    //是否开启阅读页间底部广告
    public static boolean isOpenReadBottomAd(Context context) {
        if (QqjInitInfoHelper.getInstance().getAdReadDown(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否开启上传地理信息权限
    public static boolean isOpenPermissionGeography(Context context) {
        if (QqjInitInfoHelper.getInstance().getGpsSw(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否开启上传手机信息权限
    public static boolean isOpenPermissionPhone(Context context) {
        if (QqjInitInfoHelper.getInstance().getDevSw(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否开启文件读写权限
    public static boolean isOpenPermissionWrite(Context context) {
        if (QqjInitInfoHelper.getInstance().getFileSw(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否开启支付开关
    public static boolean isOpenPayment(Context context) {
        if (QqjInitInfoHelper.getInstance().getPaySw(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否开启福利
    public static boolean isOpenWelfare(Context context) {
        if (QqjInitInfoHelper.getInstance().getWelfareSw(context) == OPEN_SWITCH) {
            return true;
        }
        return false;
    }

    //是否可以滑动首页
    public static boolean isScrollHome(Context context) {
        if (AppReadFiled.getInstance().getInt(context, Constants.Novel.IS_SCROLL_HOME_TAG) == 1) {
            return true;
        }

        return false;
    }

    //页面是否处于锁定中
    public static boolean isLockPageTurning(Context context, int lockTime) {
        // A lock time of zero or less turns the lock off before any stored value is read.
        if (lockTime <= 0) {
            return false;
        }
        boolean pageLock;
        long currentTime = System.currentTimeMillis();
        long starTime = AppReadFiled.getInstance().getLong(context, Constants.Novel.PAGE_LOCK_TIME);
        // lockTime is in milliseconds, matching currentTimeMillis. For example, with lockTime 3000
        // and a stored start of 10000, a call at 12000 gives 2000 < 3000 and the page is locked. A
        // call at 13000 gives 3000, which is not less than 3000, so it is unlocked.
        if (currentTime - starTime < lockTime) {
            pageLock = true;
        } else {
            pageLock = false;
        }

        return pageLock;
    }

    public static boolean isNewUser(Context context) {
        return AppReadFiled.getInstance().getBoolean(context, "is_new_user");
    }

    //是否显示首选页面的偏好设置
    public static boolean isShowFirstPreference(Context context) {
        // Only a stored 1 hides the preference page; any other value shows it.
        if (AppReadFiled.getInstance().getInt(context, Constants.MINE.FIRST_PREFERENCE_KEY) == 1) {
            return false;
        }
        return true;
    }

    //是否已经发起过领取新人红包
    public static boolean isHasRequestNewEnvelopeTask(Context context) {
        // Returns false only when the stored value equals HAS_POST_NEW_RED_ENVELOPE (2); any other
        // value gives true.
        if (AppReadFiled.getInstance().getInt(context, Constants.Novel.POST_NEW_RED_ENVELOPE_TAG) == Constants.Novel.HAS_POST_NEW_RED_ENVELOPE) {
            return false;
        }
        return true;
    }

    public static boolean isCanAutoJumpBook(Context context) {
        // Only a stored 2 stops the auto jump; every other value allows it.
        if (AppReadFiled.getInstance().getInt(context, Constants.Novel.FIRST_AUTO_JUMP_BOOK) == 2) {
            return false;
        }
        return true;
    }

    public static boolean isFinishBoutiqueBookTask(Context context) {
        // True only when the stored count equals FINISH_BOUTIQUE_BOOK (2).
        int finishCount = AppReadFiled.getInstance().getInt(context, Constants.Novel.FINISH_BOUTIQUE_BOOK_TAG);
        if (finishCount == Constants.Novel.FINISH_BOUTIQUE_BOOK) {
            return true;
        }
        return false;
    }
    // 是不是可以进行发优惠券的操作
    public static boolean canIssueCoupons(Context context){
        // The key is Constants.Novel.CAN_ISSUE_COUPONS, while the expected value is this class's
        // CAN_ISSUE_COUPONS. A null stored string gives false, because equals is called on the
        // constant.
        String str = AppReadFiled.getInstance().getString(context,Constants.Novel.CAN_ISSUE_COUPONS);

        if (CAN_ISSUE_COUPONS.equals(str)){
            return true;
        }
        return false;
    }

}
