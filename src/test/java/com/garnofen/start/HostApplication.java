package com.garnofen.start;

import com.garnofen.base.GarnofenApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the host runs it (robolectric.properties names it): GarnofenApplication, whose
 * activities and services are closed after each test, as Android closes them when the app's
 * process ends, so that the timers and feeds they follow stop before the next test.
 */
public class HostApplication extends GarnofenApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Launcher.closeAll();
    }
}
