/*
 * Fills a LiveBetProgramFragment's RxBus and program model map from two Dagger providers. On each
 * injectMembers call it takes one value from each provider and assigns it through a static setter.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import com.garnofen.mvvm.RxBus;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.HashMap;

public final class LiveBetProgramFragment_MembersInjector implements MembersInjector<LiveBetProgramFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<HashMap<EventType, ProgramModel>> programModelsProvider;

  public LiveBetProgramFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<HashMap<EventType, ProgramModel>> programModelsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.programModelsProvider = programModelsProvider;
  }

  @Override
  public void injectMembers(LiveBetProgramFragment instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectProgramModels(instance, programModelsProvider.get());
  }

  public static void injectRxBus(LiveBetProgramFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectProgramModels(LiveBetProgramFragment instance,
      HashMap<EventType, ProgramModel> programModels) {
    // setupViewPager searches this map by event type, so it must be injected before the view is
    // created.
    instance.programModels = programModels;
  }
}
