/*
 * Process-wide application object. onCreate runs a fixed start-up sequence, and afterwards the
 * class serves as a static holder for shared services and server-time values. It first clears and
 * migrates stored preferences, creates the crypto store and web API, and restores the saved login
 * into the member manager; logging, tracking and dependency injection are set up after that. The
 * injected fields are filled by AppInjector.initialize, so the lifecycle observers, the event load
 * and the filter load must stay after it. Other code reaches the object through getInstance, which
 * returns null until onCreate assigns it.
 */
package com.garnofen.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.garnofen.di.AppInjector;
import com.garnofen.di.ProgramCacheService;
import com.garnofen.di.services.BultenService;
import com.garnofen.exception.NewRelicCrashReportingTree;
import com.garnofen.managers.AppFilterManager;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.tutorial.NsnTutorialManager;
import com.garnofen.ui.tabstack.program.model.EventModel;
import com.garnofen.utils.BuildParameters;
import com.garnofen.utils.Config;
import com.garnofen.utils.CryptoUtils;
import com.garnofen.webapi.GarnofenWebApi;
import com.ixdevel.garnofen.android.store.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

public class GarnofenApplication extends MultiDexApplication implements HasActivityInjector {

    private static GarnofenApplication instance;

    public SharedPreferences sharedPreferences;

    private GarnofenWebApi webApi;
    private CryptoUtils cryptoUtils;
    private Tracker tracker;

    private long cachedTime;
    private long serverTimeOffset;
    private long sessionTime;
    private long lastTime;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    ProgramCacheService programCacheService;

    @Inject
    BultenService bultenService;

    @Inject
    AppFilterManager appFilterManager;

    public synchronized static GarnofenApplication getInstance() {
        return instance;
    }

    /**
     * Set by the activity callbacks in initAdjust to the simple class name of the most recently
     * resumed activity.
     */
    public String currentActivityName;

    private synchronized SharedPreferences loadPreferences() {

        /*
         * Used Default Preference which is stored in the application package
         * directory instead of shared preference
         */
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return sharedPreferences;
    }

    private void migratePreferences() {

        // Values move from the old "ShareSettings" file into the default preferences.
        SharedPreferences sharedPreferencesNew = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sharedPreferencesOld = getSharedPreferences("ShareSettings", Context.MODE_PRIVATE);

        // These coupon-related keys are removed on every start, before the early return below, so
        // they never survive a restart.
        sharedPreferencesNew.edit().remove("selected_prepared_coupon").remove(Config.selectedVariationsKey)
                .remove("prepared_coupon")
                .remove("selected_coupon_from_list").apply();

        // If there is no old shared preference, can exit right away.
        if (sharedPreferencesOld == null || sharedPreferencesOld.getAll().size() == 0) {
            return;
        }

        // old prefs exists, start migrating
        String userName = sharedPreferencesOld.getString("userName", null);
        String password = sharedPreferencesOld.getString("password", null);
        String lastUser = sharedPreferencesOld.getString("last_user", null);
        String uuid = sharedPreferencesOld.getString("uuid", null);

        Map<String, ?> allEntries = sharedPreferencesOld.getAll();
        // Boolean flags are copied only when the old value really is a Boolean, so an entry of
        // another type is dropped instead of causing a ClassCastException.
        if (allEntries.containsKey("first_time_auto_login")) {
            Object firstTimeLogin = allEntries.get("first_time_auto_login");
            if (firstTimeLogin instanceof Boolean) {
                sharedPreferencesNew.edit().putBoolean("first_time_auto_login", (Boolean) firstTimeLogin).apply();
            }
        }
        if (allEntries.containsKey("remember") && allEntries.get("remember") instanceof Boolean) {
            sharedPreferencesNew.edit().putBoolean("remember", (Boolean) allEntries.get("remember")).apply();
        }
        if (allEntries.containsKey("initSecure") && allEntries.get("initSecure") instanceof Boolean) {
            sharedPreferencesNew.edit().putBoolean("initSecure", (Boolean) allEntries.get("initSecure")).apply();
        }
        // String values are copied even when absent; putString with null removes that key from the
        // new store.
        sharedPreferencesNew.edit().putString("userName", userName).apply();
        sharedPreferencesNew.edit().putString("uuid", uuid).apply();

        sharedPreferencesNew.edit().putString("password", password).apply();
        sharedPreferencesNew.edit().putString("last_user", lastUser).apply();

        sharedPreferencesNew.edit().putString("password", password).apply();
        // Clearing the old file makes the next start take the early return above.
        sharedPreferencesOld.edit().clear().apply();
    }

    private void initAdjust() {
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
        // Each activity resume and pause is passed to Adjust, and each resume also records the
        // activity's name.
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivityName = activity.getClass().getSimpleName();

                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void loadEvents() {
        // Loads the events once on an IO thread and handles the outcome on the main thread, where
        // the observer disposes itself on both success and error, so it holds nothing afterwards.
        bultenService.loadBultenEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<EventModel>() {
                    @Override
                    public void onSuccess(EventModel data) {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {

                        dispose();
                    }
                });
    }

    public void setServerTimeOffset(long timeOffset) {
        serverTimeOffset = timeOffset;
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    public long getServerTimeOffset() {

        return serverTimeOffset;
    }

    public long getServerTime() {
        // A Calendar's time zone does not change getTimeInMillis, which counts epoch milliseconds,
        // so the result is the device clock plus the offset; for example, 1,000,000 plus an offset
        // of -2,000 gives 998,000.
        Calendar calobj = Calendar.getInstance(TimeZone.getTimeZone("Europe/Istanbul"));
        return calobj.getTimeInMillis() + getInstance().getServerTimeOffset();
    }

    public long getCachedTime() {

        return cachedTime;
    }

    public synchronized GarnofenWebApi getWebApi() {

        // onCreate already builds a client directly, so this creates one only if the field is
        // still null when called.
        if (webApi == null) {
            webApi = new GarnofenWebApi(this, "1.3.0");
        }
        return webApi;
    }

    public void restoreSession() {

        // move plain stored credentials into the encrypted store once
        if (!cryptoUtils.getSecureInitialized()) {
            SharedPreferences sharedPreferences = loadPreferences();
            String userName = ShareTool.getString(sharedPreferences, "userName", "");
            String password = ShareTool.getString(sharedPreferences, "password", "");
            if (!TextUtils.isEmpty(userName))
                getCryptoUtils().putStoredValue("userName", userName);
            if (!TextUtils.isEmpty(password))
                getCryptoUtils().putStoredValue("password", password);

            cryptoUtils.setSecureInitialized(true);
        }
        SharedPreferences sharedPreferences = loadPreferences();
        // When keys are absent, auto-login defaults to on and remember to off, and the credentials
        // come from the encrypted store as empty strings if unset.
        MemberManager.getInstance().setLoginInfo(ShareTool.getBoolean(sharedPreferences, "first_time_auto_login", true),
                ShareTool.getBoolean(sharedPreferences, "remember", false),
                getCryptoUtils().getStoredValue("userName", ""),
                getCryptoUtils().getStoredValue("password", ""));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        instance = this;
        // Runs before the preference and web API setup below, so any of them that read build
        // parameters get the switched values.
        BuildParameters.switchEnvironment();
        migratePreferences();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        cryptoUtils = new CryptoUtils(this);
        webApi = new GarnofenWebApi(this, "1.3.0");
        restoreSession();

        // RxJava errors that no subscriber can receive are only logged here instead of going to
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> Timber.d(throwable, "global handler "));
        NsnTutorialManager.init(this);
        Timber.plant(new NewRelicCrashReportingTree());

        initAdjust();
        AppEventsLogger.activateApp(this,
                "YOUR_FACEBOOK_APP_ID");

        AppInjector appInjector = new AppInjector();
        // Fills the @Inject fields; every step below that uses them has to stay after this call.
        appInjector.initialize(this, getApplicationContext());

        // Process-level observers get start and stop for the app as a whole, not for each
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(programCacheService);

        loadEvents();

        appFilterManager.loadData();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public synchronized CryptoUtils getCryptoUtils() {

        if (cryptoUtils == null) {
            cryptoUtils = new CryptoUtils(this);
        }
        return cryptoUtils;
    }

    public synchronized Tracker getTracker() {

        if (tracker == null) {
            // The tracker is built from the XML configuration on the first request and reused
            // after that.
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.garnofen_tracker);
        }
        return tracker;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Null until AppInjector fills the injected field during onCreate.
        return activityInjector;
    }
}
