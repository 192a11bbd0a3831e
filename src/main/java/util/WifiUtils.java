/*
 * Thin wrappers over the connectivity and Wi-Fi system services: whether an active network is
 * available, the current Wi-Fi connection info, and that connection's signal strength as a coarse
 * level.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtils {


    /**
     * 是否有网络可用
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null and the result is false.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }


    public static WifiInfo getConnectionInfo(Context mContext) {
        WifiManager wm = (WifiManager) mContext.getSystemService(
                Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }

    public static int getSignalLevel(Context mContext) {
        WifiManager wm = (WifiManager) mContext.getSystemService(
                Context.WIFI_SERVICE);
        int rssi = wm.getConnectionInfo().getRssi();
        // Maps the current connection's RSSI into 5 levels, 0 to 4.
        return WifiManager.calculateSignalLevel(rssi, 5);
    }

}
