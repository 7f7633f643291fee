package com.garnofen.utils;

/**
 * Unsynchronized lazy singleton; its flags are public mutable fields accessed directly.
 */
public class PlatformManager {

    private static PlatformManager instance;

    public boolean webViewEnabled = false;
    public boolean debugEnabled = false;
    public boolean notificationsEnabled = true;
    /** True while the app is in the foreground (set by AppLifecycleListener). */
    public boolean blockPopupView = false;

    public static PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }

        return instance;
    }
}
