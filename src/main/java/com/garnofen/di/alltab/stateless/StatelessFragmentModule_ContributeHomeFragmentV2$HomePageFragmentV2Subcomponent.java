package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentV2;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for HomePageFragmentV2, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent extends AndroidInjector<HomePageFragmentV2> {
  interface Factory extends AndroidInjector.Factory<HomePageFragmentV2> {}
}
