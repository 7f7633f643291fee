/*
 * Static helpers that report device facts: the screen height in pixels, an API level check, and a
 * readable device name built from Build fields.
 */
package com.garnofen.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class DeviceInfo {
    public final static String model = Build.MODEL;
    public static final String brand = Build.BRAND;


    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Display.getSize(Point) exists from API 13 (HONEYCOMB_MR2), so older releases fall back
        // to the deprecated getHeight().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            return size.y;
        }
        return wm.getDefaultDisplay().getHeight();   //deprecated
    }


    public static boolean isApi14OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-sensitive prefix test avoids repeating the maker: manufacturer "HTC" with model
        // "HTC One" gives "HTC One", while "samsung" with "SM-G900" gives "Samsung SM-G900".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is uppercased, and a null or empty input gives an empty string,
     * e.g. "lge" becomes "Lge".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


}
