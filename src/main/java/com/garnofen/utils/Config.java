/*
 * Holds key strings and integer request and result codes as public static fields that are not
 * final, so any code can reassign them.
 */
package com.garnofen.utils;

/**
 * Configuration values for the app:
 */
public class Config {

    public static String kvkPopupEnabledKey = "kvk_popup_enabled";
    public static String selectedVariationsKey = "selected_variations";

    /**
     * Each request code is declared next to the result code it pairs with.
     */
    public static int primaryRequestCode = 667;

    public static int secondaryRequestCode = 668;

    public static int primaryResultCode = 111;

    public static int secondaryResultCode = 112;

    public static int tertiaryRequestCode = 151;
    public static int tertiaryResultCode = 152;


    public static int firstAltRequestCode = 136;
    public static int firstAltResultCode = 137;

    public static int secondAltRequestCode = 136;
    public static int secondAltResultCode = 137;

    public static int thirdAltRequestCode = 138;
    public static int thirdAltResultCode = 139;
}
