package com.garnofen.managers;

/**
 * App-wide state flags shared between screens: the static ones steer progress, login and
 * maintenance handling, the instance ones carry the sport and layout picked by a deep link or a
 * start command.
 */
public class SystemManager {

    private static SystemManager instance;

    /** True until the first page-1 coupon request has been made. */
    public static boolean showProgressOnRequest = true;
    /** Set while the login screen is shown, so failures don't stack more login screens. */
    public static boolean loginScreenOpen;
    /** Counts SMS login triggers; reset on a login without SMS. */
    public static int triggerCounter;
    /** Set while the backend reports maintenance. */
    public static boolean maintenanceMode;
    /** Set when the popular-bets start command opened the program. */
    public static boolean isPopularBets;
    /** Set when another category was picked and the program must reload. */
    public static boolean categoryChanged;
    /** Counts active-state checks; reset when the member is not active. */
    public static int activeCount;

    /** Sport id the program opens with. */
    public int sportId = 1;
    /** Layout state of the program's toggle; 1 when a coupon link opened the app. */
    public int garnofenMobilToggleLayoutState;

    public static synchronized SystemManager getInstance() {
        if (instance == null) {
            instance = new SystemManager();
        }
        return instance;
    }
}
