package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetProgramFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for LiveBetProgramFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent extends AndroidInjector<LiveBetProgramFragment> {
  interface Factory extends AndroidInjector.Factory<LiveBetProgramFragment> {}
}
