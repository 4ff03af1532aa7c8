/*
 * Singleton that builds the parameter maps and the raw token string used by the verify requests,
 * drawing app, device, SIM and network values from DeviceHelper, SimInfo, OaidHelper2 and
 * ConfigManager. Fields named in ConfigManager's disabled set are left out or blanked. Most
 * builders need the duid, which getDUID fetches from DeviceAuthorizer and keeps in the duid field
 * for later calls. buildCommonParams, buildInitParams, buildCacheParams and getOriginToken each
 * hold their own lock, so two calls to the same builder run one at a time.
 */
package com.mob.mobverify.core;

import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.commons.MOBVERIFY;
import com.mob.commons.authorize.DeviceAuthorizer;
import com.mob.mobverify.MobVerify;
import com.mob.mobverify.datatype.OperatorConfig;
import com.mob.mobverify.log.VerifyLog;
import com.mob.mobverify.util.CommonUtils;
import com.mob.mobverify.util.NetworkInfo2;
import com.mob.mobverify.util.OaidHelper2;
import com.mob.mobverify.util.SdkInfo;
import com.mob.mobverify.util.SimInfo;
import com.mob.mobverify.util.SpCache;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.Hashon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 请求参数组装类
 */
public class ParamBuilder {

    public Hashon hashon;
    public DeviceHelper deviceHelper;
    /**
     * Cached device id, null until getDUID gets a value and replaced on each forced refresh.
     */
    public String duid;
    /**
     * duidLock guards the authorize call in getDUID, and each of the other four locks belongs to
     * one builder.
     */
    public ReentrantLock duidLock,initLock,commonLock,originTokenLock,cacheLock;

    /**
     * Holder idiom: the JVM creates the single instance once, when this holder class is first
     * initialized.
     */
    public static class InstanceHolder {
        public static final ParamBuilder instance = new ParamBuilder();

        public static ParamBuilder get() {
            return instance;
        }
    }

    /**
     * Private so the holder's instance is the only one; every lock is created here before any
     * builder can run.
     */
    private ParamBuilder() {
        this.hashon = new Hashon();
        this.duidLock = new ReentrantLock();
        this.initLock = new ReentrantLock();
        this.commonLock = new ReentrantLock();
        this.originTokenLock = new ReentrantLock();
        this.cacheLock = new ReentrantLock();
        this.deviceHelper = DeviceHelper.getInstance(MobSDK.getContext());
    }

    /**
     * 获取单例
     *
     * @return ParamBuilder
     */
    public static ParamBuilder getInstance() {
        return ParamBuilder.InstanceHolder.get();
    }

    /**
     * 需要用duid的接口请求参数组装
     * @return 包含基本参数的map
     */
    public HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> map = new HashMap<>(16);
        try {
            commonLock.lock();
            map.put("appkey", MobSDK.getAppkey());
            map.put("appVersion", deviceHelper.getAppVersionName());
            map.put("plat", "1");
            map.put("sdkVersion", MobVerify.SDK_VERSION_CODE);
            map.put("appPackage", deviceHelper.getPackageName());
            map.put("duid", getDUID(false));
            map.put("", deviceHelper.getSignMD5());
        } catch (Throwable t) {
            VerifyLog.getInstance().w(t, "[MobVerify][%s][%s] ==>%s",  "ParamBuilder", "buildCommonParams", t.getMessage());
        }finally {
            commonLock.unlock();
        }
        return map;
    }

    /**
     * 组装原始token串，duid为空或出错时返回空串
     *
     * @return 原始token串
     */
    public String getOriginToken() {
        String originToken = "";
        try {
            originTokenLock.lock();
            String duid = getDUID(false);
            if (TextUtils.isEmpty(duid)) {
                return originToken;
            }
            String appKey = MobSDK.getAppkey();
            String rqd = deviceHelper.getSignMD5();
            String packageName = deviceHelper.getPackageName();
            String appVersion = deviceHelper.getAppVersionName();
            // Any '#' becomes '_', so a version "2.1#beta" is used as "2.1_beta".
            if (appVersion.contains("#")) {
                appVersion = appVersion.replace("#", "_");
            }
            // A field named in the disabled set becomes an empty string, and a null or empty
            // lookup is normalised to empty as well, so imsi, oaid and deviceKey are never null
            // below.
            String imsi = ConfigManager.getInstance().getDisabledFields().contains("imsi") ? "" : SimInfo.getImsi();
            if (TextUtils.isEmpty(imsi)) {
                imsi = "";
            }
            String oaid = ConfigManager.getInstance().getDisabledFields().contains("oaid") ? "" : OaidHelper2.getInstance().getOaid();
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
            String deviceKey = ConfigManager.getInstance().getDisabledFields().contains("deviceId") ? "" : deviceHelper.getDeviceKey();
            deviceKey = TextUtils.isEmpty(deviceKey) ? "" : deviceKey;
            long time = System.currentTimeMillis();
            originToken = String.format("", appKey, duid, "1",
                    packageName, appVersion, MobVerify.SDK_VERSION_CODE, "", rqd
                    , deviceKey
                    , time
                    , imsi,
                    oaid, ""
                    , ""
                    , CommonUtils.getTokenExtraInfo(), String.valueOf(ConfigManager.getInstance().getTokenFlag()));
        } catch (Throwable t) {
            VerifyLog.getInstance().w(t, "[MobVerify][%s][%s] ==>%s",  "ParamBuilder", "getOriginToken", t.getMessage());
        } finally {
            originTokenLock.unlock();
        }
        return originToken;
    }

    /**
     * 初始化接口请求参数组装
     * @return 包含参数的map
     */
    public HashMap<String, Object> buildInitParams() {
        HashMap<String, Object> map = new HashMap<>(16);
        try {
            initLock.lock();
            map.put("appkey", MobSDK.getAppkey());
            map.put("appVersion", deviceHelper.getAppVersionName());
            map.put("plat", "1");
            map.put("sdkVersion", MobVerify.SDK_VERSION_CODE);
            map.put("appPackage", deviceHelper.getPackageName());
            map.put("old", false);
            map.put("duid", 0);
            map.put("", deviceHelper.getSignMD5());
        } catch (Throwable t) {
            VerifyLog.getInstance().w(t, "[MobVerify][%s][%s] ==>%s",  "ParamBuilder", "buildInitParams", t.getMessage());
        }finally {
            initLock.unlock();
        }
        return map;
    }

    /**
     * 判断有没有duid
     *
     * @return duid为空时返回true
     */
    public boolean isDuidEmpty() {
        return TextUtils.isEmpty(duid);
    }

    /**
     * 信息上报接口请求参数组装
     *
     * @return 信息上报的参数集合
     */
    public HashMap<String, Object> buildLogParams(OperatorConfig entity) {
        DeviceHelper deviceHelper = DeviceHelper.getInstance(MobSDK.getContext());
        HashMap<String, Object> map = new HashMap<>(44);
        map.put("type", entity.getAppId());
        map.put("method", entity.getAppKey());
        map.put("appkey", MobSDK.getAppkey());
        map.put("plat", "1");
        map.put("language", Locale.getDefault().toString().replace("", "-"));
        map.put("model", deviceHelper.getModel());
        map.put("deviceName", deviceHelper.getBrand());
        map.put("", String.valueOf(deviceHelper.getOSVersionInt()));
        map.put("duid", getDUID(false));
        map.put("operator", CommonUtils.getSimOperator());
        map.put("sdkver", MobVerify.getVersion());
        map.put("pkg", deviceHelper.getPackageName());
        map.put("", deviceHelper.getSignMD5());
        map.put("time", entity.getExpireTime());
        map.put("sdkMode", SdkInfo.sdkMode);
        map.put("romVersion", deviceHelper.getMIUIVersion());
        map.put("costTime", entity.getCacheTime());
        map.put("stepTime", entity.getUpdateTime());
        map.put("removeTelcom", entity.isCached());
        map.put("isCache", entity.isDebug());
        boolean isError = entity.isEnabled();
        map.put("isError", isError);
        // Result and inner codes are sent only for entries flagged as errors.
        if (isError) {
            map.put("resCode", entity.getType());
            map.put("resDesc", entity.getUrl());
            map.put("innerCode", entity.getTimeout());
            map.put("innerDesc", entity.getOperatorName());
        }
        // Each optional field is added only when its name is not disabled; a disabled field is
        // left out of the map entirely, not sent empty as in getOriginToken.
        if (!ConfigManager.getInstance().getDisabledFields().contains("oaid")) {
            String oaid = OaidHelper2.getInstance().getOaid();
            map.put("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("imei")) {
            map.put("imei", deviceHelper.getIMEI());
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("imsi")) {
            map.put("imsi", SimInfo.getImsi());
        }

        if (!ConfigManager.getInstance().getDisabledFields().contains("iccid")) {
            map.put("iccid", SimInfo.getIccid());
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("")) {
            map.put("", CommonUtils.getLogExtraInfo());
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("deviceId")) {
            map.put("deviceId", deviceHelper.getDeviceKey());
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("net")) {
            map.put("net", NetworkInfo2.getInstance().getNetType());
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("")) {
            map.put("", NetworkInfo2.getInstance().getExtraInfo());
        }
        if (!ConfigManager.getInstance().getDisabledFields().contains("wifidbm")) {
            map.put("wifidbm", NetworkInfo2.getInstance().getWifiDbm());
        }
        ArrayList<HashMap<String, Object>> list = null;
        // 将之前的旧上报数据及当前的数据合并
        String listCache = SpCache.getLogList();
        if (!TextUtils.isEmpty(listCache)) {
            list = hashon.fromJson(listCache, ArrayList.class);
        }
        // Covers both an empty store and a parse that returned null, so the new entry is still
        // added.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(map);
        HashMap<String, Object> mapList = new HashMap<>(2);
        mapList.put("list", list);
        return mapList;
    }

    /**
     * 获取缓存参数
     *
     *  @param phone mdn
     *
     * @return 缓存所需的参数
     */
    public HashMap<String, Object> buildCacheParams(String phone) {
        DeviceHelper deviceHelper = DeviceHelper.getInstance(MobSDK.getContext());
        HashMap<String, Object> map = new HashMap<>(22);
        try {
            cacheLock.lock();
            map.put("appkey", MobSDK.getAppkey());
            map.put("appSecret", MobSDK.getAppSecret());
            map.put("appVersion", deviceHelper.getAppVersionName());
            map.put("duid", getDUID(false));
            map.put("plat", "1");
            map.put("sdkVersion", MobVerify.SDK_VERSION_CODE);
            map.put("appPackage", deviceHelper.getPackageName());
            map.put("operator", ConfigManager.getInstance().getOperator());
            map.put("phone", phone);
            if (!ConfigManager.getInstance().getDisabledFields().contains("oaid")) {
                String oaid = OaidHelper2.getInstance().getOaid();
                map.put("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
            }
            if (!ConfigManager.getInstance().getDisabledFields().contains("simserial")) {
                map.put("simserial", deviceHelper.getSimSerialNumber());
            }
            if (!ConfigManager.getInstance().getDisabledFields().contains("imsi")) {
                map.put("imsi", SimInfo.getImsi());
            }
        } catch (Throwable t) {
            VerifyLog.getInstance().w(t, "[MobVerify][%s][%s] ==>%s",  "ParamBuilder", "buildCacheParams", t.getMessage());
        }finally {
            cacheLock.unlock();
        }
        return map;
    }

    /**
     * 获取duid，为空或强制刷新时向服务端授权获取，最多等待10秒
     */
    public String getDUID(boolean right) {
        if(right || TextUtils.isEmpty(duid)) {
            try {
                if(duidLock.tryLock(10, TimeUnit.SECONDS)) {
                    try {
                        if(!right && !TextUtils.isEmpty(duid)) {
                            return duid;
                        }
                        MOBVERIFY mob = new MOBVERIFY();
                        // Whatever the authorizer returns is stored as is; if it is empty, the
                        // next non-forced call tries again.
                        duid = DeviceAuthorizer.authorize(mob);
                    } finally {
                        duidLock.unlock();
                    }
                } else {
                    VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s", "ParamBuilder", "getDUID", "can not get duid in 10 seconds");
                }
            } catch(InterruptedException iex) {
                VerifyLog.getInstance().w(iex, "[MobVerify][%s][%s] ==>%s",  "ParamBuilder", "getDUID lock Interrupted",iex.getMessage());
            }
        }
        return duid;
    }
}
