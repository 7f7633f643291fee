package com.garnofen.ui.tabstack.program.fragments.livebet;

import com.garnofen.di.services.BultenService;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;

import dagger.MembersInjector;

/**
 * Writes the filter and bulletin services straight into package-visible fields of the page
 * fragment.
 */
public final class LiveBetProgramListPageFragment_MembersInjector implements MembersInjector<LiveBetProgramListPageFragment> {
  public static void injectFilterService(LiveBetProgramListPageFragment instance,
      FilterServiceModel filterService) {
    instance.filterService = filterService;
  }

  public static void injectBultenService(LiveBetProgramListPageFragment instance,
      BultenService bultenService) {
    instance.bultenService = bultenService;
  }
}
