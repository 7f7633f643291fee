package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.statistic.StatisticsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for StatisticsFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent extends AndroidInjector<StatisticsFragment> {
  interface Factory extends AndroidInjector.Factory<StatisticsFragment> {}
}
