/*
 * Builds the app component and injects the application and context into it, then hooks activity
 * creation so each new activity and its fragments get their dependencies. initialize must run
 * before activities are created, because only activities created after registration reach the
 * callback. handleActivity then registers one fragment callback per FragmentActivity.
 */
package com.garnofen.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garnofen.base.GarnofenApplication
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

class AppInjector {

    fun initialize(application: GarnofenApplication, applicationContext: Context) {

        val builder = DaggerAppComponent.builder()
        builder.withApplication(application)
        builder.withContext(applicationContext)
        // run makes the built component the receiver, so both inject calls go to that same
        // instance.
        builder.build().run {
            injectApplication(application)
            injectContext(applicationContext)
        }

        // Only onActivityCreated does work; the other callbacks are empty because the interface
        // requires every one of them.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }
        })
    }

    private fun handleActivity(activity: Activity) {
        // The activity itself is injected only if it implements one of these two interfaces; other
        // activities are skipped here, but their fragments still get the callback below.
        if (activity is HasSupportFragmentInjector || activity is Injectable)
            AndroidInjection.inject(activity)

        // Inject every Injectable fragment of this activity, including nested ones
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        // Fires for each fragment as it is created; fragments that are not
                        // Injectable are skipped.
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                            if (f is Injectable) {
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true)
        }

    }

}
