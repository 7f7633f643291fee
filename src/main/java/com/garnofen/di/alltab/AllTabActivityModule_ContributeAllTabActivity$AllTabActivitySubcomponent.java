package com.garnofen.di.alltab;

import com.garnofen.ui.tabstack.AllTabActivity;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for AllTabActivity, built by its nested Factory.
 */
public interface AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent extends AndroidInjector<AllTabActivity> {
  interface Factory extends AndroidInjector.Factory<AllTabActivity> {}
}
