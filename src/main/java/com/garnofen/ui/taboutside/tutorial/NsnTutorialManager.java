/*
 * Holds a static handle to the app's default SharedPreferences, which is set when init is called
 * with a Context.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NsnTutorialManager {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        setupPreferences(context);
    }

    private static void setupPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

}
