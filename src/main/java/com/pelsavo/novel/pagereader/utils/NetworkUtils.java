/*
 * Answers connectivity questions from the system ConnectivityManager. The three no-argument
 * methods read the active network through the application instance, while the two that take a
 * Context use the caller's.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelsavo.novel.app.MyApplication;

/**
 * 描述：网络状态工具类
 */
public class NetworkUtils {

    /**
     * 获取网络信息
     */
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which both checks below read as false.
        return manager.getActiveNetworkInfo();
    }

    /**
     * 网络可用
     */
    public static boolean isAvailable() {
        NetworkInfo info = getNetworkInfo();
        // Available means connectivity is possible; isConnected further requires an established
        // connection.
        return info != null && info.isAvailable();
    }

    /**
     * 网络连接
     */
    public static boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }


    /**
     * 判断网络情况
     * @param context 上下文
     * @return false 表示没有网络 true 表示有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获得网络状态管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 建立网络数组
            NetworkInfo[] net_info = connectivityManager.getAllNetworkInfo();
            // Scans every network, not just the active one, and returns true on the first in
            // CONNECTED state; a null manager or array gives false.
            if (net_info != null) {
                for (int i = 0; i < net_info.length; i++) {
                    // 判断获得的网络状态是否是处于连接状态
                    if (net_info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * 判断是否为Wi-Fi
     * @param context 程序上下文
     * @return 为Wifi，返回ture
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 得到当前活动的网络信息。
        if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }

    }
}
