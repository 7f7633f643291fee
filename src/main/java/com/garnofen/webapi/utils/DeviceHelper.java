package com.garnofen.webapi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.garnofen.webapi.member.model.DeviceInfo;

/**
 * Screen unit conversions and the device details sent with login and sign-up.
 */
public class DeviceHelper {

    private DeviceHelper() {
    }

    /**
     * Rounds to the nearest pixel with the system display density.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.osName = "Android " + Build.VERSION.RELEASE;
        deviceInfo.model = Build.MANUFACTURER + " " + Build.MODEL;
        deviceInfo.agent = "GarnofenAndroid - 1.3.0";
        deviceInfo.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceInfo.appVersion = "1.3.0";
        return deviceInfo;
    }
}
