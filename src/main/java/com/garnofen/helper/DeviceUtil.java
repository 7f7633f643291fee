/*
 * Groups small device queries: whether the mobile network is connected, the Android ID, an
 * API-level comparison and the default display's metrics. The static methods take a context on
 * each call. Only getAndroidId uses the context held by the instance.
 */
package com.garnofen.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceUtil {
    public Context context;

    public DeviceUtil(Context context) {
        this.context = context;

    }

    /**
     * Is network connected boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isNetworkConnected(Context context) {
        // Stays false unless the connectivity service exists, returns info for the mobile network,
        // and reports it as connected; a device on Wi-Fi alone therefore gets false.
        boolean value = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;

        // Only the mobile network (type 0) is checked
        if (cm != null) {
            info = cm.getNetworkInfo(0);
        }

        if (info != null) {
            if (info.isConnected()) {
                value = true;
            }
        }
        return value;
    }

    /**
     * Gets device android id.
     *
     * @return the device android id
     */
    public String getAndroidId() {
        // This fallback "0" is what is returned when the lookup throws.
        String android_id = "0";

        try {
            android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return android_id;
    }

    /**
     * True when the running API level is equal to or above the argument. For example, 21 on an API
     * 23 device gives true.
     */
    public static boolean isSdkAtLeast(int versionNumber) {
        return Build.VERSION.SDK_INT >= versionNumber;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window service, the metrics come back as an unfilled, newly constructed
        // DisplayMetrics.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

}
