/*
 * Declares the Dagger Android subcomponent whose nested Factory creates the injectors that perform
 * member injection into LiveBetStatisticsFragment instances.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.statisticsfootball.LiveBetStatisticsFragment;

import dagger.android.AndroidInjector;

public interface StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent extends AndroidInjector<LiveBetStatisticsFragment> {
  interface Factory extends AndroidInjector.Factory<LiveBetStatisticsFragment> {}
}
