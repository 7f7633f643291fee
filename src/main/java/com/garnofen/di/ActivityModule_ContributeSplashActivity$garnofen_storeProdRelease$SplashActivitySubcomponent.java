/*
 * Declares the Dagger Android subcomponent that injects a SplashActivity, with a Factory that
 * creates one per activity instance.
 */
package com.garnofen.di;

import com.garnofen.ui.taboutside.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
  interface Factory extends AndroidInjector.Factory<SplashActivity> {}
}
