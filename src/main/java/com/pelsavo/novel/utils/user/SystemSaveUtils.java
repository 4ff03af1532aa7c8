/*
 * Reads the start-up config saved by QqjInitInfoHelper and exposes its switches and URLs. It also
 * stores simple int, long and string tags through AppReadFiled. Each config getter calls
 * getSystemBean, which reads and parses the stored JSON again, so values follow the latest save
 * but every call pays for a parse. Ad loading and preference are asked of QqjInitInfoHelper
 * directly rather than of the parsed bean.
 */
package com.pelsavo.novel.utils.user;

import com.google.gson.GsonBuilder;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.login.StartDeviceBean;

/**
 * 系统配置存储: the start-up config that QqjInitInfoHelper saves ("systembeaninfo", key "json"),
 * read as StartDeviceBean, and the app's saved tags, kept in AppReadFiled's file.
 */
public class SystemSaveUtils {

    public static SystemSaveUtils saveUtils;

    /**
     * Creates the shared instance on first call. The object holds no state of its own; it only
     * forwards.
     */
    public static SystemSaveUtils getInstance() {
        if (saveUtils == null)
            saveUtils = new SystemSaveUtils();
        return saveUtils;
    }

    /** Parsed again on each call, so it follows every new config QqjInitInfoHelper saves. */
    public StartDeviceBean getSystemBean() {
        StartDeviceBean bean = new GsonBuilder().create().fromJson(SharedPreferencesUtils.getInstance()
                .getString(MyApplication.getInstance(), QqjInitInfoHelper.BASE_INIT_FILE_NAME, "json",
                        QqjInitInfoHelper.BASE_INFO_DEFAULT_STRING), StartDeviceBean.class);
        // When Gson yields null, a fresh StartDeviceBean is returned, so getters such as
        // getAdViewNum can read fields without a null check.
        return bean == null ? new StartDeviceBean() : bean;
    }

    public boolean isLoadAd() {
        return QqjInitInfoHelper.getInstance().isLoadAd(MyApplication.getInstance());
    }

    public int getPreference() {
        return QqjInitInfoHelper.getInstance().getPreference(MyApplication.getInstance());
    }

    public int getAdViewNum() {
        return getSystemBean().adViewNum;
    }

    public int getPay_sw() {
        return getSystemBean().getPay_sw();
    }

    public int getWelf_sw() {
        return getSystemBean().getWelf_sw();
    }

    public int getAd_read_down() {
        return getSystemBean().getAd_read_down();
    }

    public String getH5_base_url() {
        return getSystemBean().getH5_base_url();
    }

    public String getYhxy_url() {
        return getSystemBean().getYhxy_url();
    }

    public String getYszc_url() {
        return getSystemBean().getYszc_url();
    }

    /**
     * The tag is passed straight through as the key in AppReadFiled's storage, always with
     * MyApplication as the Context.
     */
    public int getIntTag(String tag) {
        return AppReadFiled.getInstance().getInt(MyApplication.getInstance(), tag);
    }

    public void saveIntTag(String tag, int value) {
        AppReadFiled.getInstance().saveInt(MyApplication.getInstance(), tag, value);
    }

    public long getLongTag(String tag) {
        return AppReadFiled.getInstance().getLong(MyApplication.getInstance(), tag);
    }

    public void saveLongTag(String tag, long value) {
        AppReadFiled.getInstance().saveLong(MyApplication.getInstance(), tag, value);
    }

    public String getStringTag(String tag) {
        return AppReadFiled.getInstance().getString(MyApplication.getInstance(), tag);
    }

    public void saveStringTag(String tag, String value) {
        AppReadFiled.getInstance().saveString(MyApplication.getInstance(), tag, value);
    }
}
