/*
 * Keeps the signed-in user's uid, token, guest gToken and dev string in memory. Each one is loaded
 * lazily from a single preferences file when its cached value is empty, and each save writes
 * through to that file. A user counts as logged in whenever a token is present. The full user
 * object is stored as JSON and parsed into a static UserInfoBean that stays cached until it is
 * replaced. clear logs out while falling back to a saved old uid, whereas clearAll wipes the uid,
 * token, JSON and old uid together.
 */
package com.renlemex.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.bean.UserInfoBean;

import app.util.EventReporter;

/**
 * 用户信息帮助类
 */
@Keep
public class UserInfoHelper {
    public static final String USER_INFO_FILE_NAME = "baseuserinfo";
    public static UserInfoHelper userInfoHelper;
    /**
     * Static cache of the parsed user object. It is read by getInfoBean and, for logged-in users,
     * by getPreference in QqjInitInfoHelper.
     */
    public static UserInfoBean infoBean;
    /**
     * An empty field means not yet loaded. Each getter reads preferences again while its field is
     * empty, so an empty stored value is re-read on every call.
     */
    public String mUid = "";
    public String mToken = "";
    public String mDev = "";
    public String gToken = "";


    public static synchronized UserInfoHelper getInstance() {
        if (userInfoHelper == null) {
            userInfoHelper = new UserInfoHelper();
        }
        return userInfoHelper;
    }

    private void saveJsonBean(Context context, String json) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, "json", json);
    }

    private void setGToken(String gToken) {
        this.gToken = gToken;
    }

    private void setmDev(String dev) {
        this.mDev = dev;
    }

    private void setmToken(String token) {
        this.mToken = token;
    }

    private void setmUid(String uid) {
        this.mUid = uid;
    }

    public void clear(Context context) {
        saveToken(context, "");
        saveJsonBean(context, "");

        String oldUid = getOldUid(context);

        // Example: uid 42 with olduid 7 takes the else branch, so 7 is saved as the uid and set in
        // memory. Uid 7 with olduid 7 saves an empty uid instead.
        if (getUid(context).equals(oldUid)) {
            saveUid(context, "");
            // setNull does not reset the static infoBean. The user bean parsed before logout stays
            // cached until saveInfoObj or clearAll replaces it.
            setNull();
        } else {
            saveUid(context, oldUid);
            setNull();
            // setNull just emptied mUid, so the old uid is put back in memory to match the value
            // saved above.
            if (!TextUtils.isEmpty(oldUid))
                setmUid(oldUid);
        }

    }

    public void clearAll(Context context) {
        saveUid(context, "");
        saveToken(context, "");
        saveJsonBean(context, "");
        saveOldUid(context, "");
        UserInfoHelper.getInstance().setNull();
        infoBean = null;
    }

    public String getDev(Context context) {
        if (TextUtils.isEmpty(mDev)) {
            // Without a context the getters return an empty string and leave the cache untouched.
            if (context == null) return "";
            mDev = SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                    USER_INFO_FILE_NAME, "dev", "");
            return mDev;
        }
        return mDev;
    }

    public String getGToken(Context context) {
        if (TextUtils.isEmpty(gToken)) {
            if (context == null) return "";
            // The key is the current uid followed by gToken, so each uid has its own guest token.
            // While the cached field is non-empty, a later uid change still returns the old value
            // until setNull runs.
            gToken = SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                    USER_INFO_FILE_NAME, UserInfoHelper.getInstance().getUid(context) + "gToken", "");

            return gToken;
        }
        return gToken;
    }

    public UserInfoBean getInfoBean(Context context) {
        if (infoBean == null) {
            if (context == null) return null;
            Gson gson = new GsonBuilder().create();
            String json = SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                    USER_INFO_FILE_NAME, "json", "");
            infoBean = gson.fromJson(json, UserInfoBean.class);
            // A null parse result is reported together with the raw JSON and is not cached, so the
            // next call parses again.
            if (infoBean == null) {
                EventReporter.reportError(context, "userInfoBean=null=======json=" + json);
            }
        }
        return infoBean;
    }

    public String getOldUid(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, "olduid", "");
    }

    public String getToken(Context context) {
        if (TextUtils.isEmpty(mToken)) {
            if (context == null) return "";
            mToken = SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                    USER_INFO_FILE_NAME, "token", "");
            return mToken;
        }
        return mToken;
    }


    public String getUid(Context context) {
        if (TextUtils.isEmpty(mUid)) {
            if (context == null) return "";
            mUid = SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                    USER_INFO_FILE_NAME, "uid", "");
            return mUid;
        }
        return mUid;
    }

    public boolean isLogin(Context context) {
        // Login depends only on the token; the uid and the user bean are not checked.
        return !TextUtils.isEmpty(getToken(context));
    }

    /**
     * @return 判断是否是vip用户
     */
    public boolean isVip(Context context) {
        return isLogin(context) && getInfoBean(context) != null && getInfoBean(context).getType() == 2;
    }

    public void saveDev(Context context, String dev) {
        SmLog.info("dev==save=" + dev);
        setmDev(dev);
        // The memory value is set before the null-context check, so even with a null context
        // getDev returns the new value for the rest of this process.
        if (context == null) return;
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, "dev", dev);
    }

    public void saveGToken(Context context, String gToken) {
        setGToken(gToken);
        if (context == null) return;
        // The key uses the uid at save time, so when both change, call this after saveUid.
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, UserInfoHelper.getInstance().getUid(context) + "gToken", gToken);

    }

    public void saveInfoObj(Context context, Object infoObj) {
        String json = new GsonBuilder().create().toJson(infoObj);
        saveJsonBean(context, json);
        // Clearing and re-reading at once replaces the static bean with one parsed from the newly
        // saved JSON.
        infoBean = null;
        getInfoBean(context);
    }

    public void saveOldUid(Context context, String olduid) {
        if (context == null) return;
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, "olduid", olduid);
    }

    public void saveToken(Context context, String token) {
        SmLog.info("js====通知h5===saveToken====1==");

        setmToken(token);
        if (context == null) return;
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, "token", token);

    }

    public void saveUid(Context context, String uid) {
        setmUid(uid);
        if (context == null) return;
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                USER_INFO_FILE_NAME, "uid", uid);
    }

    /**
     * Resets uid, token and guest token in memory. dev keeps its cached value.
     */
    public void setNull() {
        this.mUid = "";
        this.mToken = "";
        this.gToken = "";
    }
}
