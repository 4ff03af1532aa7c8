/*
 * Static pass-throughs to DeviceInfoUtils for the channel, version, app name, device identifiers,
 * Wi-Fi and IP details. Most methods query through the application context from app(). getIMSI,
 * getAndroidId and the two IP methods take the caller's Context instead. Nothing is cached here,
 * so each call queries again.
 */
package com.pelsavo.novel.utils.user;

import android.content.Context;

import com.privalix.baseapplib.BaseApplication;

import app.util.DeviceInfoUtils;

/**
 * 设备与应用信息：取自 DeviceInfoUtils，以应用的 Context 查询
 */
public class CommonSystemUtils {

    /**
     * Uses the application-wide Context from BaseApplication, so these helpers can be called
     * without an Activity.
     */
    private static Context app() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    //渠道号
    public static String getSid() {
        return DeviceInfoUtils.getChannel(app());
    }

    public static String getVersionName() {
        return DeviceInfoUtils.getVersionName(app());
    }

    public static String getAppName() {
        return DeviceInfoUtils.getAppName(app());
    }

    public static String macAddress() {
        return DeviceInfoUtils.getMacAddress(app());
    }

    public static String getIMEI() {
        return DeviceInfoUtils.getImei(app());
    }

    public static String getIMSI(Context context) {
        return DeviceInfoUtils.getImsi(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoUtils.getAndroidId(context);
    }

    public static String getConnectWifiSsid() {
        return DeviceInfoUtils.getWifiSsid(app());
    }

    public static String getWifiModuleMac() {
        return DeviceInfoUtils.getWifiMacAddress(app());
    }

    //本机ip
    public static String getLocalIPAddress(Context context) {
        return DeviceInfoUtils.getIpAddress(context);
    }

    //移动网络ip
    public static String getMobileIPAddress(Context context) {
        return DeviceInfoUtils.getMobileIpAddress(context);
    }

    public static String getOaid() {
        return DeviceInfoUtils.getOaid(app());
    }
}
