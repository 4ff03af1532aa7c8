/*
 * Turns server-delivered configuration into SDK state and a carrier login adapter. initConfigs
 * caches the config map and then applies it. initLoginAdapter reads the current carrier from
 * CarrierInfo and stores an app id on the shared VerifyConfig singleton. It then checks the retry
 * count, dispatch state and logging flag, and initialises the adapter from the matching carrier
 * config map. setAppIdFromConfig copies each chosen map's clientId into VerifyConfig before that
 * adapter starts, and loadCtaLibrary completes carrier 3 setup. Errors found by these checks are
 * returned in the first slot of a two-element array rather than thrown.
 */
package com.mob.secverify.core;

import cn.com.chinatelecom.account.api.Helper;

import com.mob.commons.ForbThrowable;
import com.mob.secverify.util.CacheStore;
import com.mob.secverify.util.CarrierInfo;
import com.mob.secverify.common.exception.VerifyErr;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.impl.CmccLoginAdapter;
import com.mob.secverify.login.impl.CtLoginAdapter;
import com.mob.secverify.login.impl.CuccLoginAdapter;
import com.mob.secverify.login.impl.WoCuccLoginAdapter;

import java.util.HashMap;

/**
 * SecVerify sdk 初始化服务器返回数据解析类
 */
public class LoginInitializer {

    /**
     * 初始化sdk配置
     * @param configs 服务器返回的配置信息
     */
    public static void initConfigs(HashMap configs) {
        // The map is saved to CacheStore before SdkConfigApplier reads it, so the cache already
        // holds it even if applying fails.
        CacheStore.save(configs);
        SdkConfigApplier.apply(configs);
    }

    /**
     * 初始化一键登录对象(移动,联通,电信)
     * @param logins 服务器返回的配置信息
     * @return [初始化异常, 一键登录对象]
     */
    public static Object[] initLoginAdapter(HashMap logins) {
        // The method returns these as result[0] and result[1], so a caller may get an error, an
        // adapter, both (after a carrier 3 library failure) or neither (when logins is null).
        VerifyException verifyException = null;
        Object adapter = null;
        // 1: 移动, 2: 联通, 3: 电信
        int operatorType = CarrierInfo.getOperatorType();
        String appId = "";
        // The app id is written to VerifyConfig for every carrier type, including unknown ones,
        // before any check below can end the method.
        switch (operatorType) {
            case 1:
                appId = "";
                break;

            case 2:
                appId = "CUCC";
                break;

            case 3:
                appId = "";
                break;

            default:
                break;
        }
        VerifyConfig.getInstance().setAppId(appId);

        // Any nonzero retry count stops here: the result holds a VerifyException wrapping
        // ForbThrowable and a null adapter, and logins is never read.
        if (VerifyConfig.getInstance().getRetryCount() != 0) {
            verifyException = new VerifyException(new ForbThrowable());
        } else {
            // A null logins map is only logged, so the result is [null, null].
            if (logins == null) {
                VerifyLog.getInstance().d("[SecVerify] ==>%s", "Server dispatch data error");
            } else {
                // The array is read in reverse carrier order: carrier 1 uses index 2, carrier 2
                // index 1, and carrier 3 index 0, so it must hold at least three entries. For
                // carrier 2 with states {0, 1, 0}, isNetSetting becomes true and an error is
                // returned.
                int[] netWorkDispatchState = CarrierInfo.getNetworkDispatchStates();
                // 下发状态为 1 (或运营商未知) 时不初始化运营商
                boolean isNetSetting = true;
                switch (operatorType) {
                    case 1:
                        isNetSetting = netWorkDispatchState[2] == 1;
                        break;

                    case 2:
                        isNetSetting = netWorkDispatchState[1] == 1;
                        break;

                    case 3:
                        isNetSetting = netWorkDispatchState[0] == 1;
                        break;

                    default:
                        break;
                }
                // With logging disabled, the CMCC adapter is initialised first whatever the
                // detected carrier, and isNetSetting is forced false so the dispatch-state check
                // is bypassed.
                if (!VerifyConfig.getInstance().isEnableLogging()) {
                    HashMap cmccLogin = (HashMap) logins.get("");
                    if (cmccLogin != null) {
                        setAppIdFromConfig(cmccLogin);
                        adapter = CmccLoginAdapter.getInstance().init(cmccLogin);
                    } else {
                        Throwable tr =
                                new Throwable(
                                        "Can not get cm operator config, problem encountered during sdk initializing");
                        verifyException =
                                new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, tr);
                    }
                    // 之后仍按当前运营商继续初始化
                    isNetSetting = false;
                }
                // isNetSetting is true here only when logging is enabled and either the carrier's
                // dispatch state is 1 or the carrier is unknown; no adapter is created then.
                if (isNetSetting) {
                    verifyException =
                            new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR);
                } else {
                    // Any adapter or error assigned in this switch replaces what the branch above
                    // set.
                    switch (operatorType) {
                        case 1:
                            HashMap cmConfig = (HashMap) logins.get("");
                            if (cmConfig != null) {
                                setAppIdFromConfig(cmConfig);
                                adapter = CmccLoginAdapter.getInstance().init(cmConfig);
                            } else {
                                Throwable tr =
                                        new Throwable("Decode cmccLogin error,please check server config");
                                verifyException =
                                        new VerifyException(VerifyErr.C_INIT_CARRIER_ERROR, tr);
                            }
                            break;

                        // Wo mode needs woCuccLogin with both clientId and clientSecret non-null,
                        // otherwise cuccLogin is used and Wo mode is switched off. For example, a
                        // woCuccLogin without clientSecret falls back to cuccLogin with
                        // woCuccEnabled false.
                        case 2:
                            HashMap cuConfig;
                            boolean isWoCuccEnabled = VerifyConfig.getInstance().isWoCuccEnabled();
                            if (isWoCuccEnabled) {
                                cuConfig = (HashMap) logins.get("woCuccLogin");
                                Object clientId = cuConfig == null ? null : cuConfig.get("clientId");
                                Object clientSecret = cuConfig == null ? null : cuConfig.get("clientSecret");
                                if (clientId == null || clientSecret == null) {
                                    cuConfig = (HashMap) logins.get("cuccLogin");
                                    isWoCuccEnabled = false;
                                }
                            } else {
                                cuConfig = (HashMap) logins.get("cuccLogin");
                            }
                            // The possibly downgraded flag is written back, so VerifyConfig
                            // reflects the adapter actually chosen.
                            VerifyConfig.getInstance().setWoCuccEnabled(isWoCuccEnabled);
                            if (cuConfig != null) {
                                setAppIdFromConfig(cuConfig);
                                // A throw from this adapter's init becomes C_INIT_CARRIER_ERROR,
                                // keeping the cause.
                                try {
                                    adapter =
                                            isWoCuccEnabled
                                                    ? WoCuccLoginAdapter.getInstance().init(cuConfig)
                                                    : CuccLoginAdapter.getInstance().init(cuConfig);
                                } catch (Throwable tr) {
                                    verifyException =
                                            new VerifyException(VerifyErr.C_INIT_CARRIER_ERROR, tr);
                                }
                            } else {
                                Throwable tr =
                                        new Throwable("Decode cu or wocu error,please check server config");
                                verifyException =
                                        new VerifyException(VerifyErr.C_INIT_CARRIER_ERROR, tr);
                            }
                            break;

                        case 3:
                            HashMap ctConfig = (HashMap) logins.get("");
                            if (ctConfig != null) {
                                setAppIdFromConfig(ctConfig);
                                // The adapter is kept even when loadCtaLibrary then fails, so the
                                // result can hold both an adapter and an error.
                                adapter = CtLoginAdapter.getInstance().init(ctConfig);
                                Throwable tr = loadCtaLibrary();
                                if (tr != null) {
                                    verifyException =
                                            new VerifyException(VerifyErr.C_INIT_CARRIER_ERROR, tr);
                                }
                            } else {
                                Throwable tr = new Throwable("Decode ct error,please check server config");
                                verifyException =
                                        new VerifyException(VerifyErr.C_INIT_CARRIER_ERROR, tr);
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        }
        Object[] result = new Object[2];
        result[0] = verifyException;
        result[1] = adapter;
        return result;
    }

    /**
     * 设置应用ID
     * @param loginCfg 登录配置信息
     */
    public static void setAppIdFromConfig(HashMap loginCfg) {
        if (loginCfg == null) {
            return;
        }
        try {
            // The clientId value is stored as the access token. A missing key stores null, and a
            // non-String value throws ClassCastException, which is only logged.
            String appId = (String) loginCfg.get("clientId");
            VerifyConfig.getInstance().setAccessToken(appId);
        } catch (Throwable t) {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "appId is null,please check server config");
        }
    }

    /**
     * 加载电信CtaLibrary
     * @return 加载中相关异常
     */
    public static Throwable loadCtaLibrary() {
        // Returns the first failure instead of throwing it, and a load failure skips the Helper
        // call. Null means both steps succeeded.
        try {
            System.loadLibrary("CtaApiLib");
        } catch (Throwable t) {
            VerifyLog.getInstance()
                    .d(
                            "[SecVerify] ==>%s",
                            "CtaApiLib not exists,please check you ABI config in build.gradle: "
                                    + t.getMessage());
            return t;
        }

        try {
            Helper.cepahsul(true);
        } catch (Throwable t) {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "CtaApiLib abnormal work: " + t.getMessage());
            return t;
        }
        return null;
    }
}
