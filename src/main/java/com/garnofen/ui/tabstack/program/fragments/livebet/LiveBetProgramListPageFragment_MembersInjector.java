/*
 * Fills a LiveBetProgramListPageFragment's filter service model and BultenService from two Dagger
 * providers on each injectMembers call. Each value goes through a static setter that assigns one
 * field.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import com.garnofen.di.services.BultenService;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveBetProgramListPageFragment_MembersInjector implements MembersInjector<LiveBetProgramListPageFragment> {
  private final Provider<FilterServiceModel> filterServiceProvider;

  private final Provider<BultenService> bultenServiceProvider;

  public LiveBetProgramListPageFragment_MembersInjector(
      Provider<FilterServiceModel> filterServiceProvider,
      Provider<BultenService> bultenServiceProvider) {
    this.filterServiceProvider = filterServiceProvider;
    this.bultenServiceProvider = bultenServiceProvider;
  }

  @Override
  public void injectMembers(LiveBetProgramListPageFragment instance) {
    injectFilterService(instance, filterServiceProvider.get());
    injectBultenService(instance, bultenServiceProvider.get());
  }

  public static void injectFilterService(LiveBetProgramListPageFragment instance,
      FilterServiceModel filterService) {
    // The filter service supplies the compact-mode LiveData that the page observes in
    // onViewCreated, so it must be set before the view is created.
    instance.filterService = filterService;
  }

  public static void injectBultenService(LiveBetProgramListPageFragment instance,
      BultenService bultenService) {
    // BultenService supplies the odd changes and both update streams that the page subscribes to.
    instance.bultenService = bultenService;
  }
}
