/*
 * Gathers device, network and app identity values, mostly caching each one in a public static
 * field so later calls skip the system lookup. The IMEI, IMSI, MAC address and app name are also
 * persisted through AppReadFiled, where "-1" marks a value not yet read. The channel comes from
 * HumeSDK first, then Walle, then a default. The MAC lookup falls back from WifiInfo to the wlan0
 * network interface and then to the wlan0 address file when the system reports the placeholder
 * address. Most getters swallow exceptions and return an empty or default string instead of
 * throwing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.renlemex.base.util.OaidHelper;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;

import com.meituan.android.walle.WalleChannelReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DeviceInfoUtils {


    /**
     * WifiInfo gives the IPv4 address with its first octet in the low byte, so bytes are read
     * lowest first; 0x0101A8C0 gives 192.168.1.1. Masking each byte with 0xFF keeps high values
     * such as 0xC0 from turning negative.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    /**
     * The name is cached only after a successful lookup; a failure returns "" and leaves the cache
     * empty, so the next call tries again.
     */
    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            try {
                return versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
            } catch (Exception e) {

                e.printStackTrace();
                return "";
            }
        }
        return versionName;

    }

    public static String versionName = "";

    /**
     * A HumeSDK channel has its underscores turned into dots, so "a_b" becomes "a.b"; Walle is
     * asked only when HumeSDK gives nothing. The default channel is returned without being cached,
     * so both SDKs are queried again on each later call.
     */
    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel)) {
            String ch = HumeSDK.getChannel(context.getApplicationContext());
            if (!TextUtils.isEmpty(ch)) {
                channel = ch.replaceAll("_", ".");
                SmLog.info("==channel from HumeSDK==" + channel);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            String ch = WalleChannelReader.getChannel(context.getApplicationContext());
            if (!TextUtils.isEmpty(ch)) {
                channel = ch;
                SmLog.info("==channel from Walle==" + channel);
            }
        }
        return TextUtils.isEmpty(channel) ? QqjInitInfoHelper.getInstance().getDefaultChannel(context) : channel;
    }

    /**
     * The key the ad SDK is started with (SplashActivity): the channel, whose dotted parts are the
     * app id, channel, sub-channel and nid that the ad layer reads back from its saved app key.
     */
    public static String getDeviceInfo(Context context) {
        return getChannel(context);
    }

    /**
     * Not cached; returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {

        int versionCode = 0;
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取wifi名称
     */
    public static String getWifiSsid(Context context) {
        // Cached only when non-empty. The system's "<unknown ssid>" becomes "", and surrounding
        // quotes are stripped, so "\"Home\"" becomes Home; any failure also yields "".
        if (TextUtils.isEmpty(wifiSsid)) {
            WifiManager wifiManager;
            try {
                wifiManager = (WifiManager) context.getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiSsid = wifiManager.getConnectionInfo().getSSID();
                if (!TextUtils.isEmpty(wifiSsid) && "<unknown ssid>".equals(wifiSsid)) {
                    wifiSsid = "";
                }
                wifiSsid = wifiSsid.replaceAll("\"", "");

            } catch (Exception e) {
                e.printStackTrace();
                wifiSsid = "";
            }
        }
        return wifiSsid;
    }

    public static String wifiSsid = "";

    /**
     * "-1" means the IMEI has not been read yet; the same value is the default when reading the
     * stored key "imei".
     */
    public static String imei = "-1";

    /**
     * IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // The stored value is read on every call, and the telephony service is queried only while
        // it is still "-1". Below Lollipop this uses getDeviceId, and from Lollipop on it calls
        // getImei by reflection. A failure returns "" without saving, so the query repeats next
        // time.
        imei = AppReadFiled.getInstance().getString(context, "imei", "-1");
        try {
            if ("-1".equals(imei)) {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    imei = tm.getDeviceId();
                } else {
                    //通过反射调用getImei

                    imei = (String) tm.getClass().getMethod("getImei").invoke(tm);
                }
                AppReadFiled.getInstance().saveString(context, "imei", imei);
            }
        } catch (Exception e) {
            imei = "";
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        return imei;
    }


    public static String imsi = "-1";

    /**
     * 获取imsi
     */
    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        // Same stored-value scheme as getImei under the key "imsi". A null subscriber id is saved
        // as "", so a device without one is not queried again.
        imsi = AppReadFiled.getInstance().getString(context, "imsi", "-1");

        try {
            if ("-1".equals(imsi)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = tm.getSubscriberId();
                if (imsi == null) {
                    imsi = "";
                }
                AppReadFiled.getInstance().saveString(context, "imsi", imsi);
            }
        } catch (Exception e) {
            imsi = "";
            e.printStackTrace();
        }

        return imsi;
    }

    public static String channel = "";

    /**
     * Not cached. When WifiInfo reports 02:00:00:00:00:00, it tries the wlan0 interface address
     * and then the wlan0 address file. A null WifiInfo or address returns null, and any exception
     * returns the placeholder address.
     */
    public static String getWifiMacAddress(Context context) {

        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return "";
            }

            WifiInfo info = wifi.getConnectionInfo();
            String macAddress = "";
            if(info != null &&info.getMacAddress() !=null && "02:00:00:00:00:00".equals(info.getMacAddress())) {
                macAddress = getWlan0MacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                }

                return getWlan0MacAddressV2(wifi);
            }

            if(info!=null && info.getMacAddress() !=null){
                macAddress = info.getMacAddress();
            }else {
                macAddress=null;
            }
             return macAddress;
        } catch (Exception e) {
            e.printStackTrace();
            return "02:00:00:00:00:00";
        }
    }

    /**
     * Matches the interface name ignoring case and writes each byte as two uppercase hex digits
     * followed by a colon, dropping the last colon, so bytes 0x0A and 0x1B give "0A:1B". It
     * returns null when there is no wlan0, no hardware address, or an exception.
     */
    public static String getWlan0MacAddress() {
        String interfaceName = "wlan0";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return null;
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * The wifi state is read first so it can be restored after the file is read: wifi stays
     * enabled only if the earlier state was 3. The file text is returned as read, including any
     * trailing newline, and exceptions go to the caller.
     */
    public static String getWlan0MacAddressV2(WifiManager wifi) throws Exception {
        int wifiStatus = wifi.getWifiState();
        wifi.setWifiEnabled(true);

        File file = new File("/sys/class/net/wlan0/address");
        FileInputStream inputStream = new FileInputStream(file);
        String content = readStreamToString(inputStream);
        inputStream.close();
        // 3 即 WIFI_STATE_ENABLED，读取后按原先状态设置wifi
        wifi.setWifiEnabled(3 == wifiStatus);
        return content;
    }

    /**
     * Reads UTF-8 text in chunks of 2048 chars, and the finally block closes the stream even when
     * a read fails; null input gives null.
     */
    public static String readStreamToString(InputStream in) throws IOException {
        if (in != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[2048];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                int charsRead;
                while ((charsRead = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, charsRead);
                }
            } finally {
                in.close();
            }
            return writer.toString();
        } else {
            return null;
        }
    }


    public static String macAddress = "-1";

    /**
     * Uses the stored "mac_address" key with "-1" for not yet read. It scans every interface, logs
     * each, and keeps the one named exactly wlan0, case-sensitive unlike getWlan0MacAddress. If no
     * wlan0 exists, "-1" is saved, so the scan repeats next call; an exception returns "" without
     * saving.
     */
    public static String getMacAddress(Context context) {
        macAddress = AppReadFiled.getInstance().getString(context, "mac_address", "-1");

        try {
            if ("-1".equals(macAddress)) {
                String interfaceName = "wlan0";
                Enumeration networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaceEnumeration.hasMoreElements()) {
                    NetworkInterface networkInterface = (NetworkInterface) networkInterfaceEnumeration.nextElement();

                    byte[] addr = networkInterface.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        continue;
                    }

                    StringBuilder builder = new StringBuilder();
                    for (byte b : addr) {
                        builder.append(String.format("%02X:", b));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    String mac = builder.toString();
                    Log.d("mac", "interfaceName=" + networkInterface.getName() + ", mac=" + mac);
                    if (networkInterface.getName().equals(interfaceName)) {
                        Log.d("mac", " interfaceName =" + networkInterface.getName() + ", mac=" + mac);
                        macAddress = mac;
                    }

                }
                AppReadFiled.getInstance().saveString(context, "mac_address", macAddress);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        return macAddress;

    }


    /**
     * Looks up the ANDROID_ID key name through Settings.System; not cached.
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Only when the active network is mobile, it returns the first non-loopback IPv4 address found
     * in interface enumeration order; otherwise, or on a socket error, it returns "".
     */
    public static String getMobileIpAddress(Context context) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectivityMgr.getActiveNetworkInfo();
        if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
            if (mobileNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // TYPE_MOBILE为常量值为0
                // 获取手机的ip地址
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress mInetAddress = enumIpAddr.nextElement();
                            if (!mInetAddress.isLoopbackAddress()
                                    && mInetAddress instanceof Inet4Address) {
                                return mInetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Cached once non-empty; while the helper has no value, it is asked again on every call.
     */
    public static String getOaid(Context context) {
        if (TextUtils.isEmpty(oaid)) {
            if (!TextUtils.isEmpty(OaidHelper.getInstance().getOaid(context))) {
                oaid = OaidHelper.getInstance().getOaid(context);
            } else {
                oaid = "";
            }
        }
        return oaid;
    }

    public static String oaid = "";
    public static String ipAddress = "";

    /**
     * Only a WiFi connection yields an address, and once set it is returned unchanged even after
     * the network changes. No connection caches "", while a connected non-WiFi network returns ""
     * without setting anything.
     */
    public static String getIpAddress(Context context) {
        if (TextUtils.isEmpty(ipAddress)) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // 判断当前是否连接
            if (netInfo == null || !netInfo.isConnected()) {
                return ipAddress = "";
            }

            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm.getConnectionInfo();
                int ip = info.getIpAddress();
                return ipAddress = intToIp(ip);
            }
        }
        return ipAddress;
    }

    /**
     * The stored key includes the version name, for example "appname" followed by "1.2.0", so an
     * upgrade looks the name up afresh. A successful lookup is kept only in the static field; the
     * store is written only on the failure path, and that path returns "".
     */
    public static String getAppName(Context context) {
        if (TextUtils.isEmpty(appName)) {
            appName = AppReadFiled.getInstance().getString(context, "appname" + getVersionName(context.getApplicationContext()), "-1");
            if ("-1".equals(appName)) {
                try {
                    PackageManager pm = context.getApplicationContext().getPackageManager();
                    ApplicationInfo appInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0).applicationInfo;
                    int labelRid = appInfo.labelRes;
                    appName = context.getApplicationContext().getResources().getString(labelRid);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AppReadFiled.getInstance().saveString(context, "appname" + getVersionName(context.getApplicationContext()), appName);
                    return "";
                }
                return appName;
            }
            return appName;
        } else {
            return appName;
        }
    }

    public static String appName = "";


    /**
     * 获取手机内存大小
     */
    public static String getMemorySize(Context context) {
        // Integer division truncates before the +1, so 3,900,000,000 bytes gives 3 and then "4GB";
        // exactly 4 GiB gives "5GB". The string is cached after the first call.
        if (memorySize == null) {
            memorySize = getTotalMemory(context) / 1024 / 1024 / 1024 + 1 + "GB";
        }
        return memorySize;
    }

    public static String memorySize;

    /**
     * When no ActivityManager is available, totalMem stays 0, which getMemorySize turns into
     * "1GB".
     */
    public static long getTotalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo.totalMem;
    }

}
