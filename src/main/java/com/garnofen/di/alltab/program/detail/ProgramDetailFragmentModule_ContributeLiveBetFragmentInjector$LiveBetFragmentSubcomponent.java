package com.garnofen.di.alltab.program.detail;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for LiveBetFragment, built by its nested Factory.
 */
public interface ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent extends AndroidInjector<LiveBetFragment> {
  interface Factory extends AndroidInjector.Factory<LiveBetFragment> {}
}
