/*
 * Declares the Dagger Android subcomponent whose nested Factory creates the injectors that perform
 * member injection into AppUpdateActivity.
 */
package com.garnofen.di.ui.appupdate;

import com.garnofen.ui.taboutside.maintance.AppUpdateActivity;

import dagger.android.AndroidInjector;

public interface AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent extends AndroidInjector<AppUpdateActivity> {
  interface Factory extends AndroidInjector.Factory<AppUpdateActivity> {}
}
