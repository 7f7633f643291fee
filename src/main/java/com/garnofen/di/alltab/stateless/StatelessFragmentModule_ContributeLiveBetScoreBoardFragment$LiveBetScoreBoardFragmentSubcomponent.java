/*
 * Dagger Android injector for LiveBetScoreBoardFragment. Its injector fills the fragment's
 * injected members.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.scoreboard.LiveBetScoreBoardFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for LiveBetScoreBoardFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent extends AndroidInjector<LiveBetScoreBoardFragment> {
  /**
   * Takes the fragment instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<LiveBetScoreBoardFragment> {}
}
