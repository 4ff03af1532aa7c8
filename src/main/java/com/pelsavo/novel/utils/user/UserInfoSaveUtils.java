/*
 * Thin wrapper over UserInfoHelper that supplies MyApplication as the Context, so callers can read
 * login state, uid, token, dev, VIP status and the user bean without one. Writes go through
 * UserInfoHelper's save methods. The exceptions are saveInfo and isHasNotice, which use
 * SharedPreferencesUtils on the same file directly.
 */
package com.pelsavo.novel.utils.user;

import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.pelsavo.novel.app.MyApplication;

/**
 * 用户信息存储: the app's user info without a Context, kept where UserInfoHelper keeps it
 * ("baseuserinfo"), so both read the same uid, token, dev and user bean.
 */
public class UserInfoSaveUtils {

    public static UserInfoSaveUtils saveUtils;

    /**
     * Built lazily on first call. It only forwards to UserInfoHelper, so it holds no state.
     */
    public static UserInfoSaveUtils getInstance() {
        if (saveUtils == null)
            saveUtils = new UserInfoSaveUtils();
        return saveUtils;
    }

    public String getUid() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance());
    }

    public String getToken() {
        return UserInfoHelper.getInstance().getToken(MyApplication.getInstance());
    }

    public String getDev() {
        return UserInfoHelper.getInstance().getDev(MyApplication.getInstance());
    }

    public String getGToken() {
        return UserInfoHelper.getInstance().getGToken(MyApplication.getInstance());
    }

    public boolean isLogin() {
        return UserInfoHelper.getInstance().isLogin(MyApplication.getInstance());
    }

    /**
     * Sets the helper's in-memory field directly, with no save call, unlike saveBaseInfo.
     */
    public void setmUid(String uid) {
        UserInfoHelper.getInstance().mUid = uid;
    }

    public void setmToken(String token) {
        UserInfoHelper.getInstance().mToken = token;
    }

    public static UserInfoBean getInfoBean() {
        return UserInfoHelper.getInstance().getInfoBean(MyApplication.getInstance());
    }

    public static void saveInfoBean(UserInfoBean bean) {
        UserInfoHelper.getInstance().saveInfoObj(MyApplication.getInstance(), bean);
    }

    /**
     * Uid and dev are saved through two separate calls, uid first.
     */
    public static void saveBaseInfo(String uid, String dev) {
        UserInfoHelper.getInstance().saveUid(MyApplication.getInstance(), uid);
        UserInfoHelper.getInstance().saveDev(MyApplication.getInstance(), dev);
    }

    /**
     * Writes any key into the same file UserInfoHelper uses, so a key matching one of the helper's
     * own replaces its value.
     */
    public static void saveInfo(String key, String value) {
        SharedPreferencesUtils.getInstance().saveString(MyApplication.getInstance(),
                UserInfoHelper.USER_INFO_FILE_NAME, key, value);
    }

    public static boolean isVip() {
        return UserInfoHelper.getInstance().isVip(MyApplication.getInstance());
    }

    /** Unread notices, stored under "notice" (nothing in the app writes it yet). */
    public static boolean isHasNotice() {
        // True only for the exact string "1". A missing key reads as the empty default and gives
        // false.
        return "1".equals(SharedPreferencesUtils.getInstance().getString(MyApplication.getInstance(),
                UserInfoHelper.USER_INFO_FILE_NAME, "notice", ""));
    }
}
