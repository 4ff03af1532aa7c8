/*
 * Reads the active network through ConnectivityManager on every call and maps its type and mobile
 * subtype to a short label. Nothing is cached.
 */
package app.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Names the active network for the request parameters: "WIFI", "2G", "3G", "4G", or "" when there
 * is none or it can't be read.
 */
public class NetworkNames {

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A missing service, no active network, or one that is not yet connected all give "".
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            // Only GPRS, EDGE and CDMA count as 2G, and only LTE as 4G. Any other subtype, unknown
            // ones included, falls through to "3G".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "3G";
            }
        } catch (Exception e) {
            return "";
        }
    }
}
