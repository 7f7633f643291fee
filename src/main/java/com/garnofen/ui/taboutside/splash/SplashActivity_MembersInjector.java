package com.garnofen.ui.taboutside.splash;

import com.garnofen.base.GarnofenApplication;

import dagger.MembersInjector;

/**
 * Fills SplashActivity's package-private application field from the GarnofenApplication singleton
 * instead of a provider.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {

    @Override
    public void injectMembers(SplashActivity instance) {
        injectApplication(instance, GarnofenApplication.getInstance());
    }

    public static void injectApplication(SplashActivity instance, GarnofenApplication application) {
        instance.application = application;
    }
}
