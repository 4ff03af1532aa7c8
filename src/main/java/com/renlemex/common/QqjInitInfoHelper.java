/*
 * Holds app-wide startup settings: an init object from the server saved as JSON, plus separately
 * stored values such as the channel, share app ids and agreement URLs, all in one preferences
 * file. saveInitInfoObj writes the JSON and re-parses it into an AppInitInfoBean cached in the
 * shared instance. The int and string getters read fields from that bean and fall back to 0, an
 * empty string or null when no bean can be parsed. The plain key-value pairs go straight through
 * SharedPreferencesUtils on each call, so only the parsed bean, flavorsTag and appIcon live in
 * memory. Static helpers turn a switch value equal to OPEN_SWITCH into a boolean.
 */
package com.renlemex.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.GsonBuilder;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.bean.AppInitInfoBean;
import com.renlemex.common.utils.AppReadFiled;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * application init info
 */
@Keep
public class QqjInitInfoHelper {

    public static final String BASE_INFO_DEFAULT_STRING = "";

    /**
     * Value a switch field must equal to count as on. isOpenPayment, isOpenWelfare, isGuessUp and
     * isLoadAd compare against it, so any other number reads as off.
     */
    public static final int OPEN_SWITCH = 1;//开启

    /**
     * Name of the preferences file that holds the init JSON and every separately saved key in this
     * class.
     */
    public static final String BASE_INIT_FILE_NAME = "systembeaninfo";

    /**
     * Shared instance created lazily by getInstance. The static helpers below go through it, so
     * the cached bean is shared app-wide.
     */
    public static QqjInitInfoHelper initInfoHelper;

    /**
     * Parsed init object cached by getInitInfoBean. saveInitInfoObj nulls it to force a re-parse
     * of the newly stored JSON.
     */
    public AppInitInfoBean infoBean;

    /**
     * Kept in memory only and never persisted here, so it stays 0 until setAppIcon is called in
     * this process.
     */
    public int appIcon = 0;

    /**
     * In-memory copy of the channel tag. When it is empty, getFlavorsTag reads the persisted value
     * instead.
     */
    public String flavorsTag = BASE_INFO_DEFAULT_STRING;//不同渠道来源标识

    public static QqjInitInfoHelper getInstance() {
        if (initInfoHelper == null) {
            initInfoHelper = new QqjInitInfoHelper();
        }
        return initInfoHelper;
    }

    /**
     * 是否第一次打开app判断
     */
    public static boolean isFirstStartApp(Context context) {
        // Any stored value other than 2 for this key counts as a first start.
        return AppReadFiled.getInstance().getInt(context, "first") != 2;
    }

    /**
     * @return 是否开启支付
     */
    public static boolean isOpenPayment(Context context) {
        // With no parsed bean getPaySw returns 0, so payment reads as off until init info exists.
        return getInstance().getPaySw(context) == OPEN_SWITCH;
    }

    /**
     * @return 是否开启福利
     */
    public static boolean isOpenWelfare(Context context) {
        // Same rule as isOpenPayment, applied to the welfare switch, which getWelfareSw takes from
        // the bean's welSw field.
        return getInstance().getWelfareSw(context) == OPEN_SWITCH;
    }


    /**
     * Each bean-backed getter follows one pattern: if getInitInfoBean yields null it returns 0, or
     * an empty string, or null for arrays and lists; otherwise it returns the matching bean field.
     * Each null check may re-read preferences, because a null parse result is not cached.
     */
    public int getAdReadDown(Context context) {
        if (getInitInfoBean(context) != null)
            return getInitInfoBean(context).getAdReadDown();
        return 0;
    }

    public int getAdStartT(Context context){
        if (getInitInfoBean(context) != null)
            return getInitInfoBean(context).getAdStartT();
        return 0;
    }

    /**
     * 广告的启动几次显示
     */
    public int getAdViewNum(Context context) {
        if (getInitInfoBean(context) == null)
            return 0;
        return getInitInfoBean(context).getAdViewNum();
    }


    public int getAppIcon() {
        return appIcon;
    }

    public int getBackstage(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getBackstage();
    }


    public int getCkSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getCkSw();
    }

    /**
     * @return 默认渠道值
     */
    public String getDefaultChannel(Context context) {
        // Falls back to a fixed default channel string until saveDefaultChannel has stored one.
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(), BASE_INIT_FILE_NAME,
                "default_r_key", "10.26.1.1000001");
    }

    public int getDevSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getDevSw();
    }

    public int getFavorCoin(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getFavorCoin();
    }

    public int getFavorSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getFavorSw();
    }

    public int getBookCoinSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }
        return getInitInfoBean(context).getBookCoinSw();
    }

    public int getFavorTag(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getFavorTag();
    }

    public int getFileSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getFileSw();
    }

    /**
     * @return 渠道标识获取
     */
    public String getFlavorsTag(Context context) {
        // An empty in-memory tag means nothing was set in this process, so the value persisted by
        // the last saveFlavorsTag is returned. That value is not copied back into the field.
        if (TextUtils.isEmpty(flavorsTag)) {
            return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(), BASE_INIT_FILE_NAME,
                    "flavors_tag", BASE_INFO_DEFAULT_STRING);
        }
        return flavorsTag;
    }

    //游戏是否开启
    public int getGameSw(Context context) {
        if (getInitInfoBean(context) != null)
            return getInitInfoBean(context).getGameSw();
        return 0;
    }

    public int getGpsSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }
        return getInitInfoBean(context).getGpsSw();
    }

    /**
     * Returns an empty string without a bean, so callers that put it in front of a path, such as
     * RouteHelper.jumpWeb, then build a URL with no base.
     */
    public String getH5BaseUrl(Context context) {
        if (getInitInfoBean(context) == null) {
            return "";
        }

        return getInitInfoBean(context).getH5BaseUrl();
    }

    public int getHome(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getHome();
    }

    public AppInitInfoBean getInitInfoBean(Context context) {

        // Parses only when nothing is cached, falling back to BASE_INFO_DEFAULT_STRING when the
        // key is absent. If Gson yields null, infoBean stays null and the next call reads and
        // parses again. Malformed JSON makes Gson throw, and nothing here catches it.
        if (infoBean == null) {
            infoBean = new GsonBuilder().create().fromJson(SharedPreferencesUtils.getInstance()
                    .getString(context.getApplicationContext(), BASE_INIT_FILE_NAME, "json",
                            BASE_INFO_DEFAULT_STRING), AppInitInfoBean.class);
        }


        return infoBean;
    }

    /**
     * @return 是否自动签到
     */
    public int getIsAutoSign(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getIsAutoSign();
    }

    /**
     * @return 日志等级
     */
    public int getLogLevel(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }
        return getInitInfoBean(context).getLogLevel();
    }

    public String getMicroBlogAppKey(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "micro_blog_app_key", BASE_INFO_DEFAULT_STRING);
    }

    /**
     * @return 充值开关
     */
    public int getPaySw(Context context) {//开启1
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getPaySw();
    }

    // 未登录时读取按uid保存的偏好值
    public int getPreference(Context context) {
        // A null context returns 0 before UserInfoHelper or AppReadFiled is touched.
        if (context == null) {
            return 0;
        }
        // Logged-out users keep their preference in AppReadFiled under the uid plus a fixed
        // suffix, the key setPreference writes. A stored -1 is reported as 0. Logged-in users get
        // the attribution field of the cached user bean instead.
        if (!UserInfoHelper.getInstance().isLogin(context)) {
            if (AppReadFiled.getInstance().getInt(context.getApplicationContext(), UserInfoHelper.getInstance().getUid(context) + "yukepianhao") == -1)
                return 0;
            return AppReadFiled.getInstance().getInt(context.getApplicationContext(), UserInfoHelper.getInstance().getUid(context) + "yukepianhao");
        } else {
            return UserInfoHelper.getInstance().getInfoBean(context).getAttribution();
        }

    }

    /**
     * 获取隐私协议网页地址
     *
     * @param context 上下文
     * @return 隐私协议网页地址
     */
    public String getPrivacyAgreementUrl(Context context) {
        // Defaults to ApiUrls.privacyPolicyUrl until savePrivacyAgreementUrl stores another
        // address. getUserAgreementUrl works the same way with its own key and default.
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(), BASE_INIT_FILE_NAME,
                "privacy_agreement_url_key", ApiUrls.privacyPolicyUrl);
    }


    /**
     * @return 自定义tag
     */
    public String[] getPushTags(Context context) {
        // Returns null, not an empty array, when no bean is parsed, so callers must check for
        // null. getTabHideSw does the same with its list.
        if (getInitInfoBean(context) == null) {
            return null;
        }

        return getInitInfoBean(context).getPushTags();
    }

    public String getQQAppId(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "qq_app_id", BASE_INFO_DEFAULT_STRING);
    }

    public String getR(Context context) {
        // Unlike the other string lookups here, the default is null, so getR returns null until
        // saveR has run.
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "r", null);
    }

    public int getRash(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getRash();
    }

    public int getReadSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getReadSw();
    }

    //注册赠送书币
    public int getRegCoin(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getRegCoin();
    }

    //分享地址
    public String getShareUrl(Context context) {
        if (getInitInfoBean(context) == null) {
            return "";
        }

        return getInitInfoBean(context).getShareUrl();
    }

    /**
     * @return 模块控制
     */
    public ArrayList<Integer> getTabHideSw(Context context) {
        if (getInitInfoBean(context) == null) {
            return null;
        }

        return getInitInfoBean(context).getTabHideSw();
    }

    /**
     * 获取用户协议网页地址
     *
     * @param context 上下文
     * @return 用户协议网页地址
     */
    public String getUserAgreementUrl(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(), BASE_INIT_FILE_NAME,
                "user_agreement_url_key", ApiUrls.userAgreementUrl);
    }

    /**
     * @return 福利总开关
     */
    public int getWelfareSw(Context context) {//开启1

        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getWelSw();
    }

    public String getWxAppId(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "wx_app_id", BASE_INFO_DEFAULT_STRING);
    }

    public String getWxAppSecret(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "wx_app_secret", BASE_INFO_DEFAULT_STRING);
    }

    public int getXySw(Context context) {
        if (getInitInfoBean(context) == null) {
            return 0;
        }

        return getInitInfoBean(context).getXySw();
    }

    public String getYhxyUrl(Context context) {
        if (getInitInfoBean(context) == null) {
            return "";
        }

        return getInitInfoBean(context).getYhxyUrl();
    }

    public String getYszcUrl(Context context) {
        if (getInitInfoBean(context) == null) {
            return "";
        }

        return getInitInfoBean(context).getYszcUrl();
    }

    public boolean isGuessUp(Context context) {
        // Short-circuits on a missing bean, so isGuessUp stays false until init info is parsed.
        return getInitInfoBean(context) != null && getInitInfoBean(context).getGuessUp() == OPEN_SWITCH;
    }

    /**
     * @return 是否加载广告
     */
    public boolean isLoadAd(Context context) {
        // This is the opposite default to the other switches: with no parsed init info, ads load.
        // Once a bean exists, only an adSw equal to OPEN_SWITCH keeps them on.
        if (getInitInfoBean(context) == null) {
            SmLog.debug("ad? getInitInfoBean = null");
            return true;
        }

        boolean isAdSwitch = getInitInfoBean(context).getAdSw() == OPEN_SWITCH;
        SmLog.debug("ad? isAdSwitch = " + isAdSwitch);
        return isAdSwitch;
    }

    public void saveDefaultChannel(Context context, String channel) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "default_r_key", channel);
    }

    public void saveFlavorsTag(Context context, String flavorsTag) {
        // Updates the in-memory tag first so getFlavorsTag sees it at once, then persists it for
        // later processes.
        this.flavorsTag = flavorsTag;
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "flavors_tag", flavorsTag);
    }

    public void saveInitInfoObj(Context context, Object infoObj) {
        // Accepts any object and serializes it with Gson. Only JSON fields whose names match
        // AppInitInfoBean survive the re-parse below.
        String json = new GsonBuilder().create().toJson(infoObj);
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "json", json);
        // Dropping the cache and calling getInitInfoBean at once re-parses the new JSON, so every
        // getter sees the new values from the next call on.
        infoBean = null;
        getInitInfoBean(context);
    }

    public void saveMicroBlogInfo(Context context, String microBlogAppKey) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "micro_blog_app_key", microBlogAppKey);
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * 保存隐私协议网页地址
     *
     * @param context      上下文
     * @param privacyUrl 隐私协议网页地址
     */
    public void savePrivacyAgreementUrl(Context context, String privacyUrl) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(), BASE_INIT_FILE_NAME,
                "privacy_agreement_url_key", privacyUrl);
    }

    public void saveQQInfo(Context context, String qqAppId) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "qq_app_id", qqAppId);
    }

    public void saveR(Context context, String r) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "r", r);
    }

    public void setPreference(Context context, int preference) {
        // Writes under the same uid-plus-suffix key that getPreference reads for logged-out users.
        // It uses whatever uid UserInfoHelper holds at that moment, which may be empty.
        AppReadFiled.getInstance().saveInt(context.getApplicationContext(), UserInfoHelper.getInstance().getUid(context) + "yukepianhao", preference);
    }

    /**
     * 保存用户协议网页地址
     *
     * @param context      上下文
     * @param agreementUrl 用户协议网页地址
     */
    public void saveUserAgreementUrl(Context context, String agreementUrl) {
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(), BASE_INIT_FILE_NAME,
                "user_agreement_url_key", agreementUrl);
    }

    public void saveWxAppInfo(Context context, String wxAppId, String wxSecret) {
        // The app id and secret are stored under two separate keys in the same file. getWxAppId
        // and getWxAppSecret read them back with an empty default.
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "wx_app_id", wxAppId);
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(),
                BASE_INIT_FILE_NAME, "wx_app_secret", wxSecret);
    }
}
