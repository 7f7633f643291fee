/*
 * Dagger Android injector for LiveBetProgramListPageFragment. Its injector fills the fragment's
 * injected members.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetProgramListPageFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for LiveBetProgramListPageFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent extends AndroidInjector<LiveBetProgramListPageFragment> {
  /**
   * Takes the fragment instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<LiveBetProgramListPageFragment> {}
}
