/*
 * Both checks read the active network from ConnectivityManager via the application context. Both
 * return false when there is no manager or no active network.
 */
package com.brinezo.utils.assit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 当前网络已连接 */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connected means data can pass now. isAvailable only means a connection is possible, so a
        // network still connecting can be available without being connected.
        return info != null && info.isConnected();
    }

    /** 当前有可用的网络 */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }
}
