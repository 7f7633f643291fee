package com.garnofen.start;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The app's contexts as the host runs them (robolectric.properties names this shadow): a service
 * that the app starts or stops is run by Launcher in a task of the main thread's queue, as
 * Android's activity manager has the app's main thread create and start it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostContext extends ShadowContextImpl {

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        new Handler(Looper.getMainLooper()).post(Launcher::runServices);
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        boolean stopped = super.stopService(service);
        new Handler(Looper.getMainLooper()).post(Launcher::runServices);
        return stopped;
    }
}
